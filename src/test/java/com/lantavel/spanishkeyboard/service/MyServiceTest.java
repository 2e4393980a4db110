/*
 * Checks that MyService, started by the guide's step 1 settings button, waits in the background
 * until the keyboard is enabled, then finishes the old guide and opens a new one in a new task.
 */
package com.lantavel.spanishkeyboard.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.SpanishKeyboard.EasyTyping.Inputmethod.R;
import com.lantavel.spanishkeyboard.MainActivity;
import com.lantavel.spanishkeyboard.SetupGuideTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {
    @Test
    public void opensGuideInNewTaskOnceKeyboardIsEnabled() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity old = Robolectric.buildActivity(MainActivity.class).setup().get();
        old.findViewById(R.id.setting_button).performClick();
        // The service intent is the one MainActivity started; earlier activity starts are cleared
        // so that only the one made by the service is seen later.
        Intent start = shadowOf(app).getNextStartedService();
        shadowOf(app).clearNextStartedActivities();

        Robolectric.buildService(MyService.class, start).create().startCommand(0, 1);
        // While the keyboard is not enabled, 200 ms pass and the old guide stays open.
        Thread.sleep(200);
        assertFalse(old.isFinishing());

        SetupGuideTest.enableKeyboard(app);
        // Polls up to 100 times at 50 ms, about five seconds, for the service to notice the change
        // and finish the old guide.
        for (int i = 0; i < 100 && !old.isFinishing(); i++) {
            Thread.sleep(50);
        }
        assertTrue(old.isFinishing());
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), guide.getComponent().getClassName());
        // The start comes from a service rather than an activity, so it has to carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((guide.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
