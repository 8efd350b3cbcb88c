/*
 * A Runnable whose mode picks one of two jobs. Mode 0 reads two crash reports stored as JSON
 * strings in SDK preferences. For each report that parses, it launches a CrashUploadContinuation
 * on the IO dispatcher with the matching mode, 0 or 1, and that continuation clears the stored
 * copy after a successful send. Any other mode handles a return to the foreground: it compares the
 * time since SessionTracker.sessionStartTime with 30 minutes, clears that start time, and starts a
 * new session id and count when the gap is larger.
 */
package app.campaign;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.config.ContextHolder;
import app.logging.Logger3;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class CrashReportTask implements Runnable {
    /**
     * 0 selects the crash-report upload; every other value selects the foreground session path.
     */
    public final int mode;
    public final Application application;

    public CrashReportTask(Application application, int i) {
        this.mode = i;
        this.application = application;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JSONObject object;
        JSONObject object2;
        switch (this.mode) {
            case 0:
                Application application = this.application;
                ContextHolder contextHolder = new ContextHolder(application, 3);
                // A missing key yields the default, which new JSONObject cannot parse, so object2
                // ends up null and no upload is launched.
                String string = SdkUtils.getSdkPreferences(application).getString("rollbar_uncaught_exception", "");
                if (string != null) {
                    try {
                        object2 = new JSONObject(string);
                    } catch (Throwable th) {
                        object2 = null;
                    }
                } else {
                    object2 = null;
                }
                if (object2 != null) {
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new CrashUploadContinuation(application, object2, contextHolder, null, 0));
                }
                Context context = contextHolder.context;
                // The second report is read and uploaded on its own, so if the first is missing or
                // malformed this one still goes out.
                String string2 = SdkUtils.getSdkPreferences(context).getString("airis_uncaught_exception", "");
                if (string2 != null) {
                    try {
                        object = new JSONObject(string2);
                    } catch (Throwable th2) {
                        object = null;
                    }
                } else {
                    object = null;
                }
                if (object != null) {
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new CrashUploadContinuation(application, object, contextHolder, null, 1));
                    return;
                }
                return;
            default:
                long currentTimeMillis = System.currentTimeMillis();
                // A gap of 1,860,000 ms (31 minutes) exceeds 1,800,000 and starts a new session,
                // while exactly 1,800,000 does not. A start time of 0 makes the gap the whole
                // current epoch time, which always counts as new.
                boolean newSession = currentTimeMillis - SessionTracker.sessionStartTime > TimeUnit.MINUTES.toMillis(30L);
                // The start time is cleared whether or not a new session begins.
                SessionTracker.sessionStartTime = 0L;
                Application application2 = this.application;
                if (newSession) {
                    // The new id is the user id and the current time in milliseconds, joined by an
                    // underscore.
                    SessionTracker.sessionId = SdkUtils.getOrCreateUserId(application2) + "_" + currentTimeMillis;
                    SharedPreferences sharedPreferences = application2.getSharedPreferences("SessionTracker", 0);
                    // The count is kept in its own preferences file and starts from 0 when the key
                    // is missing, so the first session stores 1.
                    int i = sharedPreferences.getInt("sessionCount", 0) + 1;
                    sharedPreferences.edit().putInt("sessionCount", i).apply();
                    Logger3 logger = Logger3.logger
;
                    String sessionId = SessionTracker.sessionId;
                    logger.debug("onForeground (new session): %s, %d", sessionId, Integer.valueOf(i));
                    String currentSessionId = SessionTracker.sessionId;
                    SessionTracker.trackSession(application2, false);
                    return;
                }
                Logger3 logger2 = Logger3.logger
;
                String sessionId2 = SessionTracker.sessionId;
                logger2.debug("onForeground: %s", sessionId2);
                return;
        }
    }
}
