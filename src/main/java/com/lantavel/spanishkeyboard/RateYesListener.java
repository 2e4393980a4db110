/*
 * Handler for the rating dialog's YES button: opens the rating page through
 * MainActivity.openRatingPage, which may also finish the activity.
 */
package com.lantavel.spanishkeyboard;

import android.content.DialogInterface;

class RateYesListener implements DialogInterface.OnClickListener {
	final MainActivity mainActivity;

	RateYesListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		mainActivity.openRatingPage();
	}
}
