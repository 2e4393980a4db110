package com.lantavel.spanishkeyboard.service;

import android.app.IntentService;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import com.lantavel.spanishkeyboard.MainActivity;
import com.lantavel.spanishkeyboard.util.ImeEnabledChecker;

public class MyService extends IntentService {
    public MyService() {
        super("MyService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Poll until this app's input method shows up among the enabled ones
        // This loop runs on the IntentService worker thread, so polling does not block the UI
        // thread. It queries the list again on every pass so a newly enabled method is seen.
        while (!ImeEnabledChecker.isEnabled(this, (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))) {
        }
        Intent i = new Intent(this, MainActivity.class);
        // An activity started from a service context needs a new task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        MainActivity.closeMainActivity();
    }
}
