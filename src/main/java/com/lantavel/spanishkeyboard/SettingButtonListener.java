/*
 * Acts on MainActivity's setup step: in step 1 it opens input method settings and starts
 * MyService, and in any later step it shows the system keyboard picker so the user can change the
 * default.
 */
package com.lantavel.spanishkeyboard;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lantavel.spanishkeyboard.service.MyService;

class SettingButtonListener implements View.OnClickListener {
	final MainActivity mainActivity;

	SettingButtonListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		// Reads the field directly, so the choice follows the last onResume or broadcast update.
		if (mainActivity.currentStep == 1) {
			mainActivity.openInputMethodSettings();
			Intent intent = new Intent(mainActivity, MyService.class);
			mainActivity.startService(intent);
		} else {
			((InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).showInputMethodPicker();
		}
	}
}
