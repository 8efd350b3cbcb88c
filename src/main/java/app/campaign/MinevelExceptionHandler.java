/*
 * An uncaught-exception handler placed in front of whatever handler was the default when it was
 * built. It searches the stack trace text for a fixed list of SDK package names. On a match it
 * builds a report JSON, saves it to preferences for a later upload, and passes the error to
 * SessionTracker; otherwise it only logs. Every path ends by handing the exception to the earlier
 * default handler, if there was one.
 */
package app.campaign;

import android.content.Context;
import android.util.Log;

import app.logging.Logger3;
import app.reporting2.ReportHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class MinevelExceptionHandler implements Thread.UncaughtExceptionHandler {
    // Stack traces containing one of these come from the SDK
    public static final String[] ignoredPackages = {"com.quantumgraph.sdk", "com.minevel", "androidx.core.app.AiquaJobIntentService",
            "androidx.core.app.AiquaJobServiceEngineImpl"};
    public final Context context;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public MinevelExceptionHandler(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // The default is captured once, here, so crashes are forwarded to whichever handler was
        // installed at construction time.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable th) {
        String matchedPackage;
        boolean fromSdk;
        Context context = this.context;
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        Intrinsics.checkNotNullParameter(thread, "t");
        Intrinsics.checkNotNullParameter(th, "e");
        try {
            String stackTraceString = Log.getStackTraceString(th);
            Intrinsics.checkNotNullExpressionValue(stackTraceString, "getStackTraceString(e)");
            String[] packages = ignoredPackages;
            int length = packages.length;
            int i = 0;
            while (true) {
                if (i < length) {
                    matchedPackage = packages[i];
                    // A case-sensitive substring test, since ignoreCase is false; the first
                    // package found ends the scan.
                    if (StringsKt.contains(stackTraceString, matchedPackage, false)) {
                        fromSdk = true;
                        break;
                    }
                    i++;
                } else {
                    matchedPackage = null;
                    fromSdk = false;
                    break;
                }
            }
            if (!fromSdk) {
                Logger3.logger
.fatal(th, "uncaught exception");
            } else {
                Logger3 logger = Logger3.logger;
                logger.fatal(th, "uncaught exception from Minevel");
                Intrinsics.checkNotNullParameter(context, "context");
                JSONObject report = ReportHelper.buildItemBody(context, 2, th);
                logger.debug("onFatalError: %s, %s", th.getMessage(), report);
                // The report is saved under the key that CrashReportTask mode 0 later reads and
                // uploads.
                SdkUtils.setStringPreference(context, "rollbar_uncaught_exception", report.toString());
                String sessionId = SessionTracker.sessionId;
                SessionTracker.reportFatalError(context, th);
            }
        } catch (Throwable th2) {
            // If reporting throws, the error is logged and control falls through to the forward
            // below. If logging throws as well, the original exception is forwarded first and the
            // logging error is then rethrown.
            try {
                Logger3.logger
.error(th2, "report exception failed");
            } catch (Throwable th3) {
                if (uncaughtExceptionHandler != null) {
                    uncaughtExceptionHandler.uncaughtException(thread, th);
                }
                throw th3;
            }
        }
        // Reached after SDK and non-SDK crashes alike, and after a reporting failure that was
        // logged.
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, th);
        }
    }
}
