/*
 * Each screen has at most one open dialog. Every new dialog first dismisses the one held in
 * dialog, and releaseResources closes it. All the overloads end in showTextDialog, which builds an
 * AlertDialog with only an OK button and can finish the screen when OK is pressed.
 */
package com.wellevel.lgnara.uplus.activities;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Base of the older app's screens: the toolbar and the error dialogs.
 */
public class BaseActivity extends AppCompatActivity {
    private AlertDialog dialog;

    protected void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    protected Context getAppContext() {
        return getApplicationContext();
    }

    /** A dialog with an OK button; titleId null or 0 for none; finishOnClose finishes the screen on OK. */
    protected void showErrorDialog(Integer titleId, String message, boolean cancelable, boolean finishOnClose) {
        // Null and 0 both mean no title, so a 0 title from the int overload never reaches
        // getString.
        showTextDialog(titleId == null || titleId == 0 ? null : getString(titleId), message, cancelable, finishOnClose);
    }

    protected void showTextDialog(CharSequence title, CharSequence message, boolean cancelable, boolean finishOnClose) {
        // A screen that is finishing gets no dialog, because showing one there would leak its
        // window.
        if (isFinishing()) return;
        // The previous dialog is dismissed first, so repeated errors replace each other instead of
        // piling up.
        releaseResources();
        dialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (DialogInterface d, int which) -> {
                    // Only the OK button finishes the screen; a cancel by back press or outside
                    // tap leaves it open.
                    if (finishOnClose) finish();
                }).show();
    }

    protected void showErrorDialog(int titleId, int messageId, boolean cancelable, boolean finishOnClose) {
        showErrorDialog(titleId, getString(messageId), cancelable, finishOnClose);
    }

    /** Closes the dialog shown. */
    protected void releaseResources() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        // Cleared even when the dialog was already hidden, so a later call never touches a stale
        // dialog.
        dialog = null;
    }
}
