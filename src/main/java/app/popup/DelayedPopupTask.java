/*
 * A Runnable whose run writes one debug line under the onPageFinished tag, whatever the kind.
 */
package app.popup;

import android.util.Log;

/**
 * A step posted after the home page has finished with a pending push link (kind 1). It holds no
 * page or activity, so it only records that the link was consumed.
 */
public final class DelayedPopupTask implements Runnable {
    public final int kind;

    public DelayedPopupTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.d("onPageFinished", "fcm_link consumed on the home page");
    }
}
