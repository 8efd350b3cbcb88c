/*
 * All main-thread work goes through MainThread.handler, and post, postDelayed and cancel act on
 * that same queue. The alias methods share one body each with runOnMain, escapeJs or report.
 */
package app.buffer;

import android.os.Looper;

import app.campaign.CampaignError;
import app.campaign.CampaignListener;
import app.util.MainThread;

/**
 * Main-thread posting, escaping of text put into a JavaScript string literal, and the close or
 * error report of a campaign listener.
 */
public final class ActionHelper {
    private ActionHelper() {
    }

    public static void post(Runnable runnable) {
        MainThread.handler.post(runnable);
    }

    public static void postDelayed(long delayMillis, Runnable runnable) {
        MainThread.handler.postDelayed(runnable, delayMillis);
    }

    public static void cancel(Runnable runnable) {
        // Removes the runnable only while it is still waiting in the queue; one that has already
        // run is unaffected.
        MainThread.handler.removeCallbacks(runnable);
    }

    /** Runs at once on the main thread, else posts to it. */
    public static void runOnMain(Runnable runnable) {
        // On the main thread the runnable finishes before this returns. From another thread it
        // runs later, so the caller cannot rely on its effects once this returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MainThread.handler.post(runnable);
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnMain(runnable);
    }

    public static void execute(Runnable runnable) {
        runOnMain(runnable);
    }

    /** Escapes text for a single- or double-quoted JavaScript string literal. */
    public static String escapeJs(String text) {
        if (text == null) {
            // null passes through as null.
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            // For example, the text it's "x" becomes it\'s \"x\", and a tab becomes the two
            // characters \t.
            char c = text.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '"': sb.append("\\\""); break;
                case '\'': sb.append("\\'"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                // U+2028 and U+2029 end a line inside older JavaScript string literals, so they
                // are escaped like \n.
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String escape(String text) {
        return escapeJs(text);
    }

    public static String escapeJson(String text) {
        return escapeJs(text);
    }

    /**
     * Reports to the listener; a mask with bit 1 set drops the error (a plain close), bit 2 the
     * extra map, as the callers' defaulted arguments.
     */
    public static void report(CampaignListener listener, CampaignError error, int mask) {
        // Only bit 1 is read, and the listener's second argument is always null. Mask 3 drops the
        // error; mask 2 passes it on.
        listener.onError((mask & 1) != 0 ? null : error, null);
    }

    public static void performAction(CampaignListener listener, CampaignError error, int mask) {
        report(listener, error, mask);
    }

    public static void dismiss(CampaignListener listener, CampaignError error, int mask) {
        report(listener, error, mask);
    }

    public static void notifyError(CampaignListener listener, CampaignError error, int mask) {
        report(listener, error, mask);
    }
}
