package com.lantavel.spanishkeyboard.service;

import android.app.IntentService;
import android.content.Intent;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.lantavel.spanishkeyboard.MainActivity;

import java.util.List;

public class MyService extends IntentService {
    public MyService() {
        super("MyService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        boolean enabled = false;
        // Poll until this app's input method shows up among the enabled ones
        while (!enabled) {
            // This loop runs on the IntentService worker thread, so polling does not block the UI
            // thread. It queries the list again on every pass so a newly enabled method is seen.
            List<InputMethodInfo> enabledImis = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).getEnabledInputMethodList();
            for (InputMethodInfo imi : enabledImis) {
                if (imi.getPackageName().equals(getPackageName())) {
                    enabled = true;
                }
            }
        }
        Intent i = new Intent(this, MainActivity.class);
        // An activity started from a service context needs a new task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        MainActivity.closeMainActivity();
    }
}
