/*
 * Click handler for MainActivity's finish button, which is visible only in setup step 3; it closes
 * that activity.
 */
package com.lantavel.spanishkeyboard;

import android.view.View;

class FinishButtonListener implements View.OnClickListener {
	final MainActivity mainActivity;

	FinishButtonListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		mainActivity.finish();
	}
}
