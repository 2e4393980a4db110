/*
 * Drives SpanishIME end to end. The service is set up, its KeyboardView is placed under an
 * EditText in an activity, and keys are pressed by touch events sent at their centres. Text
 * arrives only after an InputBinding wrapping the field's input connection is passed to bindInput,
 * which gives the service a current input connection.
 */
package com.lantavel.spanishkeyboard.ime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SpanishIMETest {
    private KeyboardView keyboardView;

    private void tap(int... codes) {
        for (int code : codes) {
            // Looks for the key whose first code matches; a code with no key in the layout is
            // skipped without error.
            for (Keyboard.Key key : keyboardView.getKeyboard().getKeys()) {
                if (key.codes[0] == code) {
                    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                        long now = SystemClock.uptimeMillis();
                        // Aims at the key's centre in the view's coordinates; a down followed by
                        // an up counts as one press.
                        keyboardView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, key.x + key.width / 2f, key.y + key.height / 2f, 0));
                        // Idling 50 ms after each event lets the KeyboardView handle it before the
                        // next one is sent.
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    }
                }
            }
        }
    }

    @Test
    public void tapsTypeSpanishIntoTheBoundField() {
        // windowFocusChanged(true) gives the window focus so that the field can take it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        SpanishIME ime = Robolectric.setupService(SpanishIME.class);
        keyboardView = (KeyboardView) ime.onCreateInputView();
        EditText field = new EditText(activity);
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(field);
        screen.addView(keyboardView);
        activity.setContentView(screen);
        field.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();

        tap('a');
        // Before binding there is no input connection, so the tap is dropped.
        assertEquals("", field.getText().toString());
        ((InputMethod) ime.onCreateInputMethodInterface()).bindInput(new InputBinding(field.onCreateInputConnection(new EditorInfo()), null, 0, 0));
        // Shift capitalises only the 's'; the other letters, ñ included, stay lower case, which
        // gives "Señor".
        tap(Keyboard.KEYCODE_SHIFT, 's', 'e', 'ñ', 'o', 'r');
        assertEquals("Señor", field.getText().toString());
        tap(Keyboard.KEYCODE_DELETE);
        assertEquals("Seño", field.getText().toString());
        tap('\n');
        // The newline key is sent as an Enter key event, which the EditText turns into a line
        // break.
        assertEquals("Seño\n", field.getText().toString());
    }
}
