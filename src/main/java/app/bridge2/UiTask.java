/*
 * Runs one of several UI steps on the MainActivity, chosen by the mode fixed at construction. The
 * steps are: watching for the app to return to the foreground while loadingFlag is set, fading out
 * or hiding the curtain, splash and loading views, or showing the permission panel.
 */
package app.bridge2;

import android.app.ActivityManager;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import java.util.List;

import kr.co.wellevel.commerce.core.MainActivity;
import kr.co.wellevel.commerce.core.R;

public final class UiTask
        implements Runnable {

    public final int mode;
    public final MainActivity activity;

    public UiTask(MainActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        switch (mode) {
            case 0:
                ActivityManager am = (ActivityManager) activity.getSystemService("activity");
                List<ActivityManager.RunningAppProcessInfo> appList =
                        am.getRunningAppProcesses();
                // Scanning stops at this app's first foreground process entry; a null process list
                // skips straight to the retry check.
                if (appList != null) {
                    String packageName = activity.getPackageName();
                    for (ActivityManager.RunningAppProcessInfo app : appList) {
                        if (app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                            app.processName.equals(packageName)) {
                            // Back in the foreground with loadingFlag set, the flag is cleared and
                            // polling stops.
                            if (activity.loadingFlag) {
                                activity.loadingFlag = false;
                                Log.d(MainActivity.TAG,
                                        "CustomTab was closed,"
                                                + " finishing activity");
                                return;
                            }
                            break;
                        }
                    }
                }
                // A flag still set means no foreground entry matched, so the task re-posts itself
                // every 500 ms until that changes or loadingFlag is cleared elsewhere.
                if (activity.loadingFlag) {
                    activity.handler.postDelayed(this, 500L);
                    return;
                }
                break;
            case 1:
                ((FrameLayout) activity.findViewById(R.id.curtain)).startAnimation(
                        AnimationUtils.loadAnimation(activity.getApplicationContext(),
                                R.anim.splash_fade_out));
                break;
            case 2:
                FrameLayout loadingLayout =
                        (FrameLayout)
                                activity.findViewById(R.id.curtain);
                loadingLayout.setVisibility(View.GONE);
                // The curtain is also reset to white while hidden.
                loadingLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                activity.findViewById(R.id.loadingPanel).setVisibility(View.GONE);
                activity.findViewById(R.id.splash).setVisibility(View.GONE);
                break;
            case 3:
                // Nothing to do for this mode.
                break;
            default:
                // Every mode from 4 up shows the permission confirmation panel.
                activity.findViewById(R.id.permission_confirm_panel).setVisibility(View.VISIBLE);
                break;
        }
    }
}
