/*
 * Logs formatted messages at Android priorities. Every instance method and static helper funnels
 * into print; the many alias fields point at one instance, and the many method names only choose a
 * priority and whether a throwable is attached. When any tree is planted, the default logger
 * forwards each call to all trees. Otherwise, like every tree, it formats the message and writes
 * it with Log.println under its own tag.
 */
package app.logging;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's logger, called from its parts under several names (Logger3, Logger, SdkLog, Logs,
 * SdkLogger). Messages are String.format patterns; they go to every planted tree, or to
 * android.util.Log under the tag "Minevel" while none is planted.
 */
public final class Logger3 {

    public static final Logger3 logger = new Logger3("Minevel");

    public static final Logger3 log = logger;

    public static final Logger3 shared = logger;

    public static final Logger3 instance = logger;

    public static final Logger3 INSTANCE = logger;

    /**
     * A copy-on-write list, so planting from one thread while another logs does not break the
     * iteration; a tree planted twice receives each message twice.
     */
    public static final List<Logger3> trees = new CopyOnWriteArrayList<>();

    public final String tag;

    public Logger3(String tag) {
        this.tag = tag;
    }

    /** A tree that logs under the application's package name. */
    public static Logger3 createTree(Context context) {
        // Uses the application package name as the tag; the tree receives nothing until it is
        // passed to plant.
        return new Logger3(context.getPackageName());
    }

    public static void plant(Logger3 tree) {
        trees.add(tree);
    }

    public static void d(String message, Object... args) {
        logger.print(Log.DEBUG, null, message, args);
    }

    public static void e(Throwable t, String message, Object... args) {
        logger.print(Log.ERROR, t, message, args);
    }

    public static void error(Throwable t) {
        // Null args skip formatting, so an empty message followed by the stack trace is what gets
        // printed.
        logger.print(Log.ERROR, t, "", (Object[]) null);
    }

    public void debug(String message, Object... args) {
        print(Log.DEBUG, null, message, args);
    }

    public void log(String message, Object... args) {
        print(Log.DEBUG, null, message, args);
    }

    public void info(String message, Object... args) {
        print(Log.INFO, null, message, args);
    }

    public void warn(String message, Object... args) {
        print(Log.WARN, null, message, args);
    }

    public void warn(Throwable t, String message, Object... args) {
        print(Log.WARN, t, message, args);
    }

    public void warnWithCause(Throwable t, String message, Object... args) {
        print(Log.WARN, t, message, args);
    }

    public void warnError(Throwable t, String message, Object... args) {
        print(Log.WARN, t, message, args);
    }

    public void error(String message, Object... args) {
        print(Log.ERROR, null, message, args);
    }

    public void error(Throwable t, String message, Object... args) {
        print(Log.ERROR, t, message, args);
    }

    public void logError(Throwable t, String message, Object... args) {
        print(Log.ERROR, t, message, args);
    }

    public void errorWithCause(Throwable t, String message, Object... args) {
        print(Log.ERROR, t, message, args);
    }

    public void errorWithArg(Throwable t, String message, Object... args) {
        print(Log.ERROR, t, message, args);
    }

    public void logFailure(Throwable t, String message, Object... args) {
        print(Log.ERROR, t, message, args);
    }

    public void logException(Throwable t, String message, Object... args) {
        print(Log.ERROR, t, message, args);
    }

    public void report(Throwable t) {
        print(Log.ERROR, t, "report", (Object[]) null);
    }

    public void fatal(Throwable t, String message, Object... args) {
        // Logs at Log.ASSERT, the level above ERROR.
        print(Log.ASSERT, t, message, args);
    }

    private void print(int priority, Throwable t, String message, Object... args) {
        // Only the default logger forwards; trees print themselves, so each planted tree writes
        // once per call.
        if (this == logger && !trees.isEmpty()) {
            for (Logger3 tree : trees) {
                tree.print(priority, t, message, args);
            }
            return;
        }
        String text = message;
        // Without arguments the message is printed as written, so a lone % in it does not throw.
        if (args != null && args.length > 0) {
            try {
                // Locale.US fixes number formatting whatever the device locale: for example, %.1f
                // of 1.5 prints 1.5, not 1,5.
                text = String.format(Locale.US, message, args);
            } catch (IllegalFormatException e) {
                // A pattern that does not fit its arguments is logged as it is, with the arguments.
                text = message + " " + Arrays.toString(args);
            }
        }
        if (t != null) {
            // The stack trace follows the message on a new line, in the same log entry.
            text = text + '\n' + Log.getStackTraceString(t);
        }
        Log.println(priority, tag, text);
    }
}
