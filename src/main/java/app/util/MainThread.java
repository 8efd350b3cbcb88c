/*
 * Wraps one Handler on the main Looper: post and postDelayed queue work on the main thread, and
 * cancel removes every pending post of a Runnable.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

/**
 * The SDK's main-thread handler, which its parts read as MainThread.handler before posting work.
 */
public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    /**
     * Needs the very instance that was posted; an equal but different Runnable is not removed.
     */
    public static void cancel(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
