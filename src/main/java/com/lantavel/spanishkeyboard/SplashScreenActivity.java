/*
 * Shows a splash layout on launch and, after a fixed delay on the main thread, hands off to
 * SplashToMainRunnable; the tests show MainActivity starting once that delay has passed.
 */
package com.lantavel.spanishkeyboard;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.SpanishKeyboard.EasyTyping.Inputmethod.R;

/**
 * Launcher screen; shows the splash, then SplashToMainRunnable opens the main screen. The manifest
 * marks it noHistory, so it leaves the back stack once the main screen is up.
 */
public class SplashScreenActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash_screen);
        // Nothing starts before 2000 ms have passed, which is why the launcher test idles three
        // seconds before it expects the next activity.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashToMainRunnable(this), 2000);
    }
}
