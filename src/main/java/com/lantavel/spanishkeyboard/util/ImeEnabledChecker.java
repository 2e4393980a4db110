/*
 * Scans the enabled input methods and returns true as soon as one belongs to the caller's package.
 */
package com.lantavel.spanishkeyboard.util;

import android.content.Context;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

/**
 * Tells whether one of this app's input methods is among the enabled ones.
 */
public class ImeEnabledChecker {
    public static boolean isEnabled(Context context, InputMethodManager inputMethodManager) {
        for (InputMethodInfo imi : inputMethodManager.getEnabledInputMethodList()) {
            // Only the package is compared, so any input method this app declares counts; whether
            // it is the default is not checked, and an empty list yields false.
            if (imi.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
