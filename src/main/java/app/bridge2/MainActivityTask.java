/*
 * Wraps one MainActivity action in a Runnable, with the mode choosing the action, so it can be
 * posted to a handler or to the UI thread. Modes 0 and 4 show the same Play Services dialog. In
 * both, the yes button builds a MainActivityClickListener (mode 4 or 5) that opens the location
 * settings. The other modes show the start page, request the notification permission, set up
 * analytics, delay a UiTask, stop the progress display, start biometric authentication, or finish
 * everything.
 */
package app.bridge2;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Handler;

import androidx.core.app.ActivityCompat;

import kr.co.wellevel.commerce.core.MainActivity;
import kr.co.wellevel.commerce.core.R;

public final class MainActivityTask implements Runnable {

    public final int mode;
    public final MainActivity activity;

    public MainActivityTask(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // The no button has a null listener, so pressing it only dismisses the dialog.
                builder.setTitle(R.string.configurePlayServices)
                        .setMessage(R.string.playServicesVersionCheck)
                        .setNegativeButton(R.string.no, null)
                        .setPositiveButton(R.string.yes,
                                new MainActivityClickListener(this.activity, 4))
                        .create()
                        .show();
                return;
            }
            case 1:
                this.activity.showPage(this.activity.getString(R.string.start_url));
                return;
            case 2:
                try {
                    // SDK_INT above 32 means API 33 or later, where POST_NOTIFICATIONS is a
                    // runtime permission. It is requested with code 570, and any failure is
                    // ignored.
                    if (Build.VERSION.SDK_INT > 32) { // 알림을 위한 AOS 13 체크
                        ActivityCompat.requestPermissions(activity,
                                new String[]{"android.permission.POST_NOTIFICATIONS"}, 570);
                    }
                } catch (Exception e) {
                }
                return;
            case 3:
                this.activity.initAnalytics();
                return;
            case 4: {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.configurePlayServices)
                        .setMessage(R.string.playServicesVersionCheck)
                        .setNegativeButton(R.string.no, null)
                        .setPositiveButton(R.string.yes,
                                new MainActivityClickListener(this.activity, 5))
                        .create()
                        .show();
                return;
            }
            case 5:
                // A Handler built with no arguments uses the current thread's Looper, so this mode
                // must run on a thread that has one. The UiTask runs 600 ms later.
                new Handler().postDelayed(
                        new UiTask(this.activity, 3),
                        600L);
                return;
            case 6:
                this.activity.broadcastStopProgress();
                return;
            case 7:
                MainActivity.authenticateBiometric(this.activity);
                return;
            // Any mode above 7 broadcasts the finish to all screens.
            default:
                this.activity.broadcastFinishAll();
        }
    }

}
