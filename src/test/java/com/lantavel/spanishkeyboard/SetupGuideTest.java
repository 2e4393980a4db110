/*
 * Robolectric tests for the setup guide in MainActivity. They move it through its three steps by
 * changing the enabled input method list and the default_input_method secure setting, then check
 * the step dots, texts and buttons. The keyboard state is set before the activity is built, and
 * each click idles the main looper so that posted work runs before the assertions. PickerShadow
 * stands in for the input method manager so the picker call can be observed, and enableKeyboard is
 * shared with MyServiceTest. The tests also cover the splash handoff, the service start, the
 * share, rate, privacy, about and back-dialog actions, and storage permission requests.
 */
package com.lantavel.spanishkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.SpanishKeyboard.EasyTyping.Inputmethod.R;
import com.lantavel.spanishkeyboard.app.MyApplication;
import com.lantavel.spanishkeyboard.ime.SpanishIME;
import com.lantavel.spanishkeyboard.service.MyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SetupGuideTest.PickerShadow.class)
public class SetupGuideTest {
    /** Records the keyboard picker, which Robolectric's input method manager does not show. */
    @Implements(InputMethodManager.class)
    public static class PickerShadow extends ShadowInputMethodManager {
        /**
         * Static, so it outlives any one test; the test that reads it resets it to false before
         * doing anything.
         */
        static boolean pickerShown;

        @Implementation
        protected void showInputMethodPicker() {
            // Only records that the call happened; no picker view is involved.
            pickerShown = true;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each test gets a fresh controller; guideAtStep drives it through setup, and a later
     * pause().resume() is how the tests make the guide look at the keyboard state again.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    /**
     * Public and static so MyServiceTest can reuse it. It replaces the enabled list with a single
     * entry in this app's package naming SpanishIME, which is what moves the guide past step 1.
     */
    public static void enableKeyboard(Application app) {
        InputMethodManager imm = (InputMethodManager) app.getSystemService("input_method");
        shadowOf(imm).setEnabledInputMethodInfoList(List.of(new InputMethodInfo(app.getPackageName(), SpanishIME.class.getName(), "Spanish", null)));
    }

    private void chooseKeyboard() {
        // Stores SpanishIME's flattened component name as the default keyboard, which the guide
        // shows as step 3.
        Settings.Secure.putString(app.getContentResolver(), "default_input_method", new ComponentName(app, SpanishIME.class).flattenToString());
    }

    /** The device always has a default keyboard: its own, until the user chooses this one. */
    private MainActivity guideAtStep(int step) {
        // The state has to be in place before setup(), because the activity reads it while it is
        // being created; e.g. guideAtStep(2) enables this keyboard but leaves the other one as
        // default.
        Settings.Secure.putString(app.getContentResolver(), "default_input_method", "com.android.inputmethod.latin/.LatinIME");
        if (step > 1) {
            enableKeyboard(app);
        }
        if (step > 2) {
            chooseKeyboard();
        }
        return controller.setup().get();
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper, such as a dialog or an
        // activity start, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent startedBy(MainActivity main, int id) {
        click(main, id);
        // Returns null if the click started nothing; the returned intent is consumed, so a later
        // call sees only starts made after it.
        return shadowOf(main).getNextStartedActivity();
    }

    private void assertStep(MainActivity main, int step, int text, String button) {
        int[] dots = {R.id.step_1, R.id.step_2, R.id.step_3};
        for (int i = 0; i < 3; i++) {
            // Exactly one dot uses the selected drawable, the current step's; e.g. step 2 expects
            // unselected, selected, unselected.
            int dot = i + 1 == step ? R.drawable.selected_page_drawable : R.drawable.unseleted_page_drawable;
            assertEquals(dot, shadowOf(main.findViewById(dots[i]).getBackground()).getCreatedFromResId());
        }
        assertEquals(main.getString(text), ((TextView) main.findViewById(R.id.instructions_text_top)).getText().toString());
        assertEquals(button, ((TextView) main.findViewById(R.id.setting_button_text)).getText().toString());
        // The bottom text and the finish button appear on step 3 only.
        int shown = step == 3 ? View.VISIBLE : View.GONE;
        assertEquals(shown, main.findViewById(R.id.instructions_text_bottom).getVisibility());
        assertEquals(shown, main.findViewById(R.id.finish_button).getVisibility());
    }

    @Test
    public void appRunsAsMyApplication() {
        assertTrue(app instanceof MyApplication);
    }

    @Test
    public void launcherShowsSplashThenGuide() {
        // First checks that the manifest's launcher entry is the splash, then that nothing starts
        // before the delay and MainActivity starts after it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guideShowsTheStepOfTheKeyboardsState() {
        MainActivity main = guideAtStep(1);
        assertStep(main, 1, R.string.step_1_instructions, "Settings");
        enableKeyboard(app);
        // Pausing and resuming the same activity is enough for the guide to show the new step; no
        // new activity is created.
        controller.pause().resume();
        assertStep(main, 2, R.string.step_2_instructions, "Enable Spanish Keyboard");
        chooseKeyboard();
        controller.pause().resume();
        assertStep(main, 3, R.string.disable_message, "Disable Spanish Keyboard");
        // On step 3 the top text becomes the disable message, and the step 3 instructions move to
        // the bottom text.
        assertEquals(main.getString(R.string.step_3_instructions), ((TextView) main.findViewById(R.id.instructions_text_bottom)).getText().toString());
    }

    @Test
    public void settingsButtonOpensSettingsOnStep1AndPickerLater() {
        // Resets the static flag so the picker result of another test cannot leak in.
        PickerShadow.pickerShown = false;
        MainActivity main = guideAtStep(1);
        assertEquals("android.settings.INPUT_METHOD_SETTINGS", startedBy(main, R.id.setting_button).getAction());
        // On step 1 the button also starts MyService, which MyServiceTest shows waiting for the
        // keyboard to be enabled.
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertFalse(PickerShadow.pickerShown);

        enableKeyboard(app);
        controller.pause().resume();
        click(main, R.id.setting_button);
        assertTrue(PickerShadow.pickerShown);
        // On later steps the button opens the picker and starts no service.
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    @Test
    public void inputMethodChangeMovesTheStep() {
        MainActivity main = guideAtStep(1);
        // The guide is not resumed here; the broadcast alone takes it from step 1 to step 2, and a
        // second broadcast after the keyboard is chosen takes it to step 3.
        app.sendBroadcast(new Intent("android.intent.action.INPUT_METHOD_CHANGED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertStep(main, 2, R.string.step_2_instructions, "Enable Spanish Keyboard");
        chooseKeyboard();
        app.sendBroadcast(new Intent("android.intent.action.INPUT_METHOD_CHANGED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertStep(main, 3, R.string.disable_message, "Disable Spanish Keyboard");
    }

    @Test
    public void shareOffersAppNameAndMessage() {
        Intent chooser = startedBy(guideAtStep(1), R.id.shareimage);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in a chooser, and EXTRA_INTENT carries the actual
        // ACTION_SEND.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(app.getString(R.string.share_message), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensStoreOrFallsBackToWebAndCloses() {
        MainActivity main = guideAtStep(1);
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), startedBy(main, R.id.rateusimage).getData());
        assertFalse(main.isFinishing());

        Uri web = Uri.parse("https://market.android.com/details?id=" + app.getPackageName());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web URI resolves, and checkActivities(true) makes starting an unresolvable
        // intent throw. The market attempt therefore fails, and the guide opens the web page and
        // then finishes.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(app).checkActivities(true);
        assertEquals(web, startedBy(main, R.id.rateusimage).getData());
        assertTrue(main.isFinishing());
    }

    @Test
    public void privacyPolicyOpensThePolicyPage() {
        Intent page = startedBy(guideAtStep(1), R.id.privacypolicyimage);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://privacy.example/privacy-policy.html", page.getDataString());
    }

    @Test
    public void menuOpensAboutScreenWhoseBackClosesOnlyIt() {
        MainActivity main = guideAtStep(1);
        Intent intent = startedBy(main, R.id.menu_btn);
        assertEquals(AboutUsScreen.class.getName(), intent.getComponent().getClassName());
        // The about screen is built from the exact intent that main started; clicking its back
        // image finishes only the about screen.
        AboutUsScreen about = Robolectric.buildActivity(AboutUsScreen.class, intent).setup().get();
        click(about, R.id.img_back);
        assertTrue(about.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void backAsksForARatingYesRatesNoCloses() {
        MainActivity main = guideAtStep(1);
        // Back shows a rating dialog instead of closing. Its positive button opens the store
        // listing and keeps the guide open, and its negative button closes the guide.
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), shadowOf(main).getNextStartedActivity().getData());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void finishButtonClosesTheGuide() {
        MainActivity main = guideAtStep(3);
        click(main, R.id.finish_button);
        assertTrue(main.isFinishing());
    }

    @Test
    public void asksOnlyForStoragePermissionsNotGranted() {
        // With write already granted, the request lists only the read permission, e.g.
        // [READ_EXTERNAL_STORAGE] instead of both.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity main = guideAtStep(1);
        assertEquals(List.of("android.permission.READ_EXTERNAL_STORAGE"), List.of(shadowOf(main).getLastRequestedPermission().requestedPermissions));
    }
}
