/*
 * A Kotlin coroutine body, launched by CrashReportTask, that sends one stored crash report and
 * clears its saved copy only when the send succeeds. The mode field picks the route. Mode 0 sends
 * through ReportHelper.sendItem and clears the first preference key. Any other mode sends through
 * SessionTracker.sendEvent and also resets a stored crash counter to 0. create copies the captured
 * fields into a fresh instance bound to the given continuation, and invoke calls create and then
 * invokeSuspend.
 */
package app.campaign;

import android.app.Application;
import android.content.Context;

import app.config.ContextHolder;
import app.reporting2.ReportHelper;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public final class CrashUploadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Application $context;
    public final JSONObject $crashJson;
    public final ContextHolder $holder;
    public final int mode;

    public CrashUploadContinuation(Application application, JSONObject crashJson, ContextHolder contextHolder, Continuation continuation, int i) {
        // Arity 2 matches the Function2 shape of scope plus continuation that launch invokes.
        super(2, continuation);
        this.mode = i;
        this.$context = application;
        this.$crashJson = crashJson;
        this.$holder = contextHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Application application = this.$context;
        JSONObject crashJson = this.$crashJson;
        ContextHolder contextHolder = this.$holder;
        switch (this.mode) {
            case 0:
                // The mode is carried into the copy so the new instance runs the same branch as
                // this one.
                return new CrashUploadContinuation(application, crashJson, contextHolder, continuation, 0);
            default:
                return new CrashUploadContinuation(application, crashJson, contextHolder, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                return ((CrashUploadContinuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((CrashUploadContinuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        Application application = this.$context;
        JSONObject crashJson = this.$crashJson;
        ContextHolder contextHolder = this.$holder;
        switch (i) {
            case 0:
                // Rethrows if the coroutine resumed with a failure, before any send is attempted.
                ResultKt.throwOnFailure(obj);
                // When the send returns false, the stored string stays in place, so the next mode
                // 0 CrashReportTask run tries it again.
                if (ReportHelper.sendItem(application, crashJson)) {

                    SdkUtils.setStringPreference(contextHolder.context, "rollbar_uncaught_exception", null);
                }
                break;
            default:
                Context context = contextHolder.context;
                ResultKt.throwOnFailure(obj);
                String sessionId = SessionTracker.sessionId;
                if (SessionTracker.sendEvent(application, crashJson)) {
                    // The counter reset and the clearing of the report string both happen only
                    // after sendEvent returns true.
                    SdkUtils.setIntPreference(0, context, "airis_crash_count");
                    SdkUtils.setStringPreference(context, "airis_uncaught_exception", null);
                }
                break;
        }
        return unit;
    }
}
