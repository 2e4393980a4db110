/*
 * Back-arrow click handler for the about screen: it finishes that activity and returns to
 * whichever screen launched it.
 */
package com.lantavel.spanishkeyboard;

import android.view.View;

class AboutUsBackListener implements View.OnClickListener {
	final AboutUsScreen aboutUsScreen;

	AboutUsBackListener(AboutUsScreen aboutUsScreen) {
		this.aboutUsScreen = aboutUsScreen;
	}

	@Override
	public void onClick(View v) {
		aboutUsScreen.finish();
	}
}
