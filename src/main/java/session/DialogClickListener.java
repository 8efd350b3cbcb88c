/*
 * Dialog button listener whose mode picks the action. The button index passed to onClick is not
 * consulted, and every click finishes the activity.
 */
package session;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Buttons of ActivityMyLgId's dialogs: 0 opens the app's settings (to grant a denied permission),
 * 1 closes the sign-in, 2 opens the store page of a supported browser (Chrome). The sign-in ends
 * in every case.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int mode;

    public DialogClickListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ActivityNotFoundException is swallowed, so a device without a settings screen or a store
        // app still reaches finish below.
        try {
            switch (mode) {
                case 0:
                    activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + activity.getPackageName())));
                    break;
                case 1:
                    break;
                // Any mode other than 0 and 1 takes this branch, not only 2.
                default:
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.android.chrome")));
                    break;
            }
        } catch (ActivityNotFoundException ignored) {
        }
        // Runs after the switch on every path, including a failed start, so the screen behind the
        // dialog always closes.
        activity.finish();
    }
}
