/*
 * Handler for the rating dialog's NO button: finishes MainActivity, so declining the prompt is how
 * the back key leaves it.
 */
package com.lantavel.spanishkeyboard;

import android.content.DialogInterface;

class RateNoListener implements DialogInterface.OnClickListener {
	final MainActivity mainActivity;

	RateNoListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		mainActivity.finish();
	}
}
