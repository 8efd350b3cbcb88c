package app.campaign;

import android.app.Application;
import android.content.Context;

import common.ContextHolder;
import crash.CrashReporter;

import org.json.JSONObject;

/**
 * Coroutine body that sends one stored crash report; mode 0 goes to the crash reporter and mode 1
 * to the session event channel.
 */
public final class CrashUploadContinuation extends n5.f_2 implements t5.c_2 {
    public final Application $context;
    public final JSONObject $crashJson;
    public final ContextHolder $holder;
    public final int mode;

    public CrashUploadContinuation(Application application, JSONObject crashJson, ContextHolder contextHolder, l5.e continuation, int i) {
        this.mode = i;
        this.$context = application;
        this.$crashJson = crashJson;
        this.$holder = contextHolder;
        super(continuation);
    }

    @Override
    public final l5.e e(l5.e continuation) {
        Application application = this.$context;
        JSONObject crashJson = this.$crashJson;
        ContextHolder contextHolder = this.$holder;
        switch (this.mode) {
            case 0:
                return new CrashUploadContinuation(application, crashJson, contextHolder, continuation, 0);
            default:
                return new CrashUploadContinuation(application, crashJson, contextHolder, continuation, 1);
        }
    }

    @Override // t5.c_2
    public final Object f(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                return ((CrashUploadContinuation) e((l5.e) obj2)).g(h5.o_2.a);
            default:
                return ((CrashUploadContinuation) e((l5.e) obj2)).g(h5.o_2.a);
        }
    }

    @Override
    public final Object g(Object obj) {
        int i = this.mode;
        h5.o_2 unit = h5.o_2.a;
        Application application = this.$context;
        JSONObject crashJson = this.$crashJson;
        ContextHolder contextHolder = this.$holder;
        switch (i) {
            case 0:
                androidx.fragment.app.A_2.G(obj);
                // The stored report is cleared only after a successful upload, so it stays on disk
                // for a retry.
                if (CrashReporter.upload(application, crashJson)) {
                    SdkUtils.setStringPreference(contextHolder.context, "rollbar_uncaught_exception", null);
                }
                break;
            default:
                Context context = contextHolder.context;
                androidx.fragment.app.A_2.G(obj);
                String sessionId = SessionTracker.sessionId;
                if (SessionTracker.sendEvent(application, crashJson)) {
                    // The crash count is reset to 0 together with the stored report, and only if
                    // sending succeeds.
                    SdkUtils.setIntPreference(0, context, "airis_crash_count");
                    SdkUtils.setStringPreference(context, "airis_uncaught_exception", null);
                }
                break;
        }
        return unit;
    }
}
