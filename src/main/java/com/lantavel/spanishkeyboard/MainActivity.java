/*
 * Guides the user through a three-step keyboard setup: step 1 until the input method is enabled,
 * step 2 until it is also the default, and step 3 once both hold. onResume recomputes currentStep
 * from system state, and refreshStepView redraws the step markers, instruction texts and finish
 * button to match. A broadcast receiver registered in onCreate and removed in onDestroy redraws
 * the view when the input method changes. Separate listener classes read currentStep and call back
 * into openInputMethodSettings, openRatingPage and finish, and the back key routes through a
 * rating dialog instead of closing directly.
 */
package com.lantavel.spanishkeyboard;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.SpanishKeyboard.EasyTyping.Inputmethod.R;
import com.lantavel.spanishkeyboard.ime.SpanishIME;
import com.lantavel.spanishkeyboard.util.ImeEnabledChecker;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set in onCreate, so closeMainActivity finishes whichever instance was created most recently.
     */
    private static Activity currentActivity;
    ImageView rateUsImage;

    private InputMethodManager inputMethodManager;
    /**
     * Holds a setup step from 1 to 3, written by updateCurrentStep and by the receiver.
     * SettingButtonListener reads it to choose between opening settings and showing the keyboard
     * picker.
     */
    int currentStep = 1;
    /**
     * Each call to showRateDialog builds a new dialog and replaces this reference.
     */
    public AlertDialog rateDialog;
    SharedPreferences preferences;
    RelativeLayout settingButton;

    ImageView privacyPolicyImage;
    RelativeLayout finishButton;
    private InputMethodChangeReceiver inputMethodReceiver;
    ImageView menuButton;
    ImageView shareImage;

    /**
     * Sends plain text through the system chooser so the user picks the target app; the title goes
     * in as the subject extra and the message as the body.
     */
    private void shareText(String title, String message) {
        Intent intent=new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT,title);
        intent.putExtra(Intent.EXTRA_TEXT,message);
        startActivity(Intent.createChooser(intent,"Share via"));
    }

    public static void closeMainActivity() {
        currentActivity.finish();
    }

    /**
     * Collects only the storage permissions not yet granted and asks for them together under
     * request code 18. It returns true without prompting when both are already granted, and false
     * when a request was started; in that case the answer arrives later through the
     * permission-result callback.
     */
    private boolean requestStoragePermissions() {
        int writeStorePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readStorePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> permissions = new ArrayList<>();
        if (writeStorePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (readStorePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (permissions.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 18);
        return false;
    }

    /**
     * Resets to 1 first, so a keyboard disabled since the last check drops back to step 1. The
     * default check runs only when the keyboard is enabled, so step 3 implies both conditions. For
     * example, enabled while another keyboard is the default gives 2.
     */
    private void updateCurrentStep() {
        currentStep = 1;
        if (ImeEnabledChecker.isEnabled(this, inputMethodManager)) {
            currentStep = 2;
            if (isSpanishKeyboardDefault()) {
                currentStep = 3;
            }
        }
    }

    /**
     * Tries the store app's details page for this package first. If no activity handles that,
     * startActivity throws and the code falls back to the web details page and then finishes this
     * activity. If the fallback also throws, the error is swallowed and nothing visible happens.
     */
    final void openRatingPage() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://market.android.com/details?id=" + getPackageName())));
                finish();
            } catch (Exception e2) {
            }
        }
    }

    /**
     * A value outside 1–3 leaves every view as it was.
     */
    private void refreshStepView() {
        switch (currentStep) {
            case 1:
                showStep1();
                return;
            case 2:
                showStep2();
                return;
            case 3:
                showStep3();
                return;
            default:
                return;
        }
    }

    /**
     * Each showStep method highlights exactly one of the three markers and sets the top and button
     * texts; the bottom text and the finish button appear only in step 3.
     */
    private void showStep1() {
        findViewById(R.id.step_1).setBackground(getResources().getDrawable(R.drawable.selected_page_drawable));
        findViewById(R.id.step_2).setBackground(getResources().getDrawable(R.drawable.unseleted_page_drawable));
        findViewById(R.id.step_3).setBackground(getResources().getDrawable(R.drawable.unseleted_page_drawable));
        ((TextView) findViewById(R.id.instructions_text_top)).setText(R.string.step_1_instructions);
        ((TextView) findViewById(R.id.setting_button_text)).setText("Settings");
        ((TextView) findViewById(R.id.instructions_text_bottom)).setVisibility(View.GONE);
        finishButton.setVisibility(View.GONE);
    }

    private void showStep2() {
        findViewById(R.id.step_1).setBackground(getResources().getDrawable(R.drawable.unseleted_page_drawable));
        findViewById(R.id.step_2).setBackground(getResources().getDrawable(R.drawable.selected_page_drawable));
        findViewById(R.id.step_3).setBackground(getResources().getDrawable(R.drawable.unseleted_page_drawable));
        ((TextView) findViewById(R.id.instructions_text_top)).setText(R.string.step_2_instructions);
        ((TextView) findViewById(R.id.setting_button_text)).setText("Enable Spanish Keyboard");
        ((TextView) findViewById(R.id.instructions_text_bottom)).setVisibility(View.GONE);
        finishButton.setVisibility(View.GONE);
    }

    private void showStep3() {
        findViewById(R.id.step_1).setBackground(getResources().getDrawable(R.drawable.unseleted_page_drawable));
        findViewById(R.id.step_2).setBackground(getResources().getDrawable(R.drawable.unseleted_page_drawable));
        findViewById(R.id.step_3).setBackground(getResources().getDrawable(R.drawable.selected_page_drawable));
        ((TextView) findViewById(R.id.instructions_text_top)).setText(R.string.disable_message);
        ((TextView) findViewById(R.id.setting_button_text)).setText("Disable Spanish Keyboard");
        ((TextView) findViewById(R.id.instructions_text_bottom)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.instructions_text_bottom)).setText(R.string.step_3_instructions);
        finishButton.setVisibility(View.VISIBLE);
    }

    /**
     * When the user returns from the settings screen, the step is re-evaluated in onResume.
     */
    public void openInputMethodSettings() {
        startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
    }

    /**
     * YES opens the rating page through RateYesListener and NO finishes the activity through
     * RateNoListener; dismissing the dialog any other way leaves the activity open.
     */
    public void showRateDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Rate Us");
        dialogBuilder.setMessage("We would like to know your experience, please give us your feedback.");
        dialogBuilder.setPositiveButton("YES", new RateYesListener(this));
        dialogBuilder.setNegativeButton("NO", new RateNoListener(this));
        rateDialog = dialogBuilder.create();
        rateDialog.show();
    }

    /**
     * Compares this app's SpanishIME component with the system's default input method setting,
     * which is parsed from its flattened package/class form. A setting that names another keyboard
     * compares unequal.
     */
    public boolean isSpanishKeyboardDefault() {
        return new ComponentName(this, SpanishIME.class).equals(ComponentName.unflattenFromString(Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD)));
    }

    /**
     * Does not call super, so the activity closes from the back key only through the dialog's
     * buttons.
     */
    @Override
    public void onBackPressed() {
        showRateDialog();
    }

    /**
     * Shared handler for the three header icons registered in onCreate; any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.privacypolicyimage:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/privacy-policy.html")));
                return;
            case R.id.rateusimage:
                openRatingPage();
                return;
            case R.id.shareimage:
                shareText(getResources().getString(R.string.app_name), getResources().getString(R.string.share_message));
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Setup continues without waiting for the user's answer to the permission prompt.
        requestStoragePermissions();
        inputMethodReceiver = new InputMethodChangeReceiver();
        // Registered here and unregistered in onDestroy, so the receiver stays active for the
        // activity's whole life, including while it is paused.
        registerReceiver(inputMethodReceiver, new IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED));
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        preferences = getSharedPreferences("fastspanishkeyboard", MODE_PRIVATE);
        // Makes this instance the one that closeMainActivity finishes.
        currentActivity = this;
        // Must be assigned before onResume runs updateCurrentStep, which passes it to
        // ImeEnabledChecker; onCreate always runs before onResume.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        settingButton = (RelativeLayout) findViewById(R.id.setting_button);
        // Must be found before any refreshStepView call, because every showStep method changes its
        // visibility.
        finishButton = (RelativeLayout) findViewById(R.id.finish_button);
        shareImage = (ImageView) findViewById(R.id.shareimage);
        rateUsImage = (ImageView) findViewById(R.id.rateusimage);
        privacyPolicyImage = (ImageView) findViewById(R.id.privacypolicyimage);
        shareImage.setOnClickListener(this);
        rateUsImage.setOnClickListener(this);
        privacyPolicyImage.setOnClickListener(this);


        // The setting and finish buttons use dedicated listener classes that hold this activity;
        // the header icons share this class's onClick.
        settingButton.setOnClickListener(new SettingButtonListener(this));
        finishButton.setOnClickListener(new FinishButtonListener(this));
        menuButton = (ImageView) findViewById(R.id.menu_btn);

        menuButton.setOnClickListener(new MenuButtonListener(this));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(inputMethodReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        findViewById(R.id.menu_btn).setVisibility(View.VISIBLE);

        // Recomputed on every resume, so changes made in system settings while the user was away
        // show up here.
        updateCurrentStep();
        refreshStepView();
        ((TextView) findViewById(R.id.toolBar_title)).setText("Fast Spanish Keyboard");
    }

    /**
     * As an inner class it reads and writes the enclosing activity's currentStep. On an
     * input-method change it sets step 2 without re-checking enablement, raises it to 3 if this
     * keyboard is now the default, and redraws the view.
     */
    public class InputMethodChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_INPUT_METHOD_CHANGED)) {
                currentStep = 2;
                if (isSpanishKeyboardDefault()) {
                    currentStep = 3;
                }
                refreshStepView();
            }
        }
    }
}
