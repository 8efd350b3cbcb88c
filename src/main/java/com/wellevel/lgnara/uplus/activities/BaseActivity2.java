/*
 * Base for the login screens. The token receiver lives from onCreate to onDestroy and forwards
 * each broadcast to handleTokenIntent, which subclasses override. One progress dialog is held at a
 * time, just as BaseActivity holds one message dialog, and onDestroy closes both so no window
 * outlives the activity. Many methods are thin aliases that delegate to one another and end in
 * BaseActivity's showErrorDialog or showTextDialog.
 */
package com.wellevel.lgnara.uplus.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.wellevel.lgnara.uplus.AppState;
import com.wellevel.lgnara.uplus.MyApplication;
import com.wellevel.lgnara.uplus.R;

/**
 * Base of the login screens: the app's preferences, progress and message dialogs, the soft keyboard,
 * permissions, and the push-token broadcasts (action_token_obtain_success / _failed).
 */
public class BaseActivity2 extends BaseActivity {
    private ProgressDialog progress;
    /**
     * Registered only with the local broadcast manager, so only broadcasts sent inside this
     * process reach it.
     */
    private final BroadcastReceiver tokenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleTokenIntent(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter("action_token_obtain_success");
        // Both outcomes go to the same receiver; subclasses tell them apart by the intent's
        // action.
        filter.addAction("action_token_obtain_failed");
        LocalBroadcastManager.getInstance(this).registerReceiver(tokenReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no broadcast reaches a destroyed screen; both
        // dialogs are closed for the same reason.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(tokenReceiver);
        dismissProgress();
        releaseResources();
        super.onDestroy();
    }

    /** Called with each push-token broadcast. */
    protected void handleTokenIntent(Intent intent) {
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        // getSupportActionBar is non-null here because the super call has just set the toolbar as
        // the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    protected SharedPreferences getAppPreferences() {
        // The application holds this preferences object, so every screen shares the same one.
        return ((MyApplication) getApplication()).preferences;
    }

    /** Brings {@link AppState} up to date. */
    protected void refreshState() {
        // Runtime permissions exist from API 23 (M) onwards.
        AppState.needsPermissionCheck = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        // Only the key's presence counts; its value is not read.
        AppState.relogin = getAppPreferences().contains("pref_latest_succeed_proof_value");
    }

    protected void ensureSession() {
        refreshState();
    }

    /** Identifies this app version to the server. */
    protected String getHeaderProtocol() {
        try {
            // The header is aos/ followed by the installed versionName; if the package lookup
            // fails, aos alone is sent.
            return "aos/" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "aos";
        }
    }

    protected boolean hasPermission(String permission) {
        // ContextCompat keeps this working below API 23, where install-time permissions report as
        // granted.
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    protected void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view only supplies the window token, so any attached view of the screen will work.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    protected void closeSoftKeyboard(View view) {
        hideSoftKeyboard(view);
    }

    protected void showProgress(int messageId) {
        // Any open progress dialog is closed first, so repeated calls leave only one on screen.
        dismissProgress();
        progress = new ProgressDialog(this);
        progress.setMessage(getString(messageId));
        // Not cancelable by the user; it stays until dismissProgress or onDestroy.
        progress.setCancelable(false);
        progress.show();
    }

    protected void dismissProgress() {
        if (progress != null && progress.isShowing()) progress.dismiss();
        // Cleared so that a second dismiss does nothing.
        progress = null;
    }

    protected void hideProgress() {
        dismissProgress();
    }

    /** titleId 0 for none. */
    protected void showMessageDialog(int titleId, int messageId, boolean cancelable, boolean finishOnClose) {
        showErrorDialog(titleId, messageId, cancelable, finishOnClose);
    }

    protected void showAlert(int titleId, int messageId, boolean cancelable, boolean finishOnClose) {
        showMessageDialog(titleId, messageId, cancelable, finishOnClose);
    }

    protected void showAlertMessage(String title, String message, boolean cancelable, boolean finishOnClose) {
        showTextDialog(title, message, cancelable, finishOnClose);
    }

    /** The server's message, or the default one when it sent none. */
    protected void showErrorMessage(String message) {
        // Null, from a network failure or a body without a message, falls back to the network
        // error text.
        if (message == null) {
            showDefaultError();
        } else {
            // Cancelable, and OK leaves the screen open.
            showErrorDialog(null, message, true, false);
        }
    }

    protected void showError(String message) {
        showErrorMessage(message);
    }

    protected void showDefaultError() {
        showErrorDialog(null, getString(R.string.error_on_network), true, false);
    }
}
