/*
 * When run, starts MainActivity from the given splash activity; it does not finish the splash
 * activity itself.
 */
package com.lantavel.spanishkeyboard;

import android.content.Intent;

class SplashToMainRunnable implements Runnable {
	final SplashScreenActivity splashActivity;

	SplashToMainRunnable(SplashScreenActivity splashActivity) {
		this.splashActivity = splashActivity;
	}

	@Override
	public void run() {
		splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
	}
}
