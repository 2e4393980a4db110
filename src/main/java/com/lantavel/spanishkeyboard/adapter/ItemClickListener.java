package com.lantavel.spanishkeyboard.adapter;

import android.util.Log;
import android.view.View;

/**
 * Holds the adapter but never reads it; clicks only log.
 */
class ItemClickListener implements View.OnClickListener {

    final WordAdapter adapter;
    final String word;

    ItemClickListener(WordAdapter wordAdapter, String word) {

        adapter = wordAdapter;
        this.word = word;
    }



    @Override
    public void onClick(View view) {
        // Logs the meaning of the row this listener was bound with.
        Log.e("name", word);
    }
}
