/*
 * Menu icon handler for MainActivity: opens the about screen as a new activity on top, leaving
 * MainActivity in the back stack.
 */
package com.lantavel.spanishkeyboard;

import android.content.Intent;
import android.view.View;

class MenuButtonListener implements View.OnClickListener {

    final MainActivity mainActivity;

    MenuButtonListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
      mainActivity.startActivity(new Intent(mainActivity,AboutUsScreen.class));
    }
}
