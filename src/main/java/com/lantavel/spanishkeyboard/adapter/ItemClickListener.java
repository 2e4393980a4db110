package com.lantavel.spanishkeyboard.adapter;

import android.util.Log;
import android.view.View;

/**
 * Holds the adapter but never reads it; clicks only log.
 */
class ItemClickListener implements View.OnClickListener {

    final WordAdapter adapter;

    ItemClickListener(WordAdapter wordAdapter) {

        adapter = wordAdapter;
    }



    @Override
    public void onClick(View view) {
        // Logs the meaning set by the most recent bind, whichever row was clicked.
        Log.e("name", WordAdapter.currentWord);
    }
}
