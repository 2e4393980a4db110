/*
 * Input method service that inflates a KeyboardView loaded with the spanish_keyboard layout and
 * receives that view's key presses through the listener callbacks. onKey turns each primary code
 * into an edit on whatever InputConnection the system has bound at that moment. Shift sets a
 * one-shot flag, delete removes one character before the cursor, newline becomes an Enter key
 * event, and any other code is committed as a single character. The shift flag is the only state
 * kept between calls.
 */
package com.lantavel.spanishkeyboard.ime;

import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;

import com.SpanishKeyboard.EasyTyping.Inputmethod.R;

/**
 * The Spanish keyboard the setup guide leads the user to enable and choose. Keys type into the
 * field the system has bound; shift makes only the next letter a capital.
 */
public class SpanishIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
    /**
     * Set by the shift key and cleared only after a character is committed, so a delete or Enter
     * pressed in between leaves it pending for the next letter.
     */
    private boolean shifted;

    @Override
    public View onCreateInputView() {
        KeyboardView keyboardView = (KeyboardView) getLayoutInflater().inflate(R.layout.keyboard, null);
        keyboardView.setKeyboard(new Keyboard(this, R.xml.spanish_keyboard));
        keyboardView.setOnKeyboardActionListener(this);
        return keyboardView;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection inputConnection = getCurrentInputConnection();
        // With no field bound, every key is dropped, shift included; the test shows that a tap
        // before binding leaves the field empty.
        if (inputConnection == null) {
            return;
        }
        switch (primaryCode) {
            case Keyboard.KEYCODE_SHIFT:
                shifted = true;
                return;
            case Keyboard.KEYCODE_DELETE:
                // Removes one character before the cursor and none after it.
                inputConnection.deleteSurroundingText(1, 0);
                return;
            case '\n':
                sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER);
                return;
            default:
                // The code is narrowed to a char and committed as one character, e.g. 'ñ' commits
                // as "ñ", or as "Ñ" after shift.
                char key = (char) primaryCode;
                inputConnection.commitText(String.valueOf(shifted ? Character.toUpperCase(key) : key), 1);
                shifted = false;
        }
    }

    /**
     * The remaining listener callbacks are required by the interface and do nothing.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
