/*
 * Shows the about page from its layout and wires the back image to AboutUsBackListener, which
 * finishes this activity to return to the previous screen.
 */
package com.lantavel.spanishkeyboard;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.SpanishKeyboard.EasyTyping.Inputmethod.R;

public class AboutUsScreen extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about_us_screen);
        ((ImageView)findViewById(R.id.img_back)).setOnClickListener(new AboutUsBackListener(this));
    }
}
