/*
 * Adapts remote-config completion to a suspended coroutine. In mode 0, given a RemoteConfig, it
 * resumes the stored continuation with Boolean.TRUE. In any other mode, given a Throwable, it logs
 * the error and resumes with Boolean.FALSE.
 */
package app.setup2;

import app.logging.Logger3;
import analytics.config.RemoteConfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoteConfigFlagCallback extends Lambda<Object> implements Function1<Object, Object> {
    public final int mode;
    public final Continuation<Object> continuation;

    public RemoteConfigFlagCallback(Continuation<Object> continuation, int mode) {
        super(1);
        this.mode = mode;
        this.continuation = continuation;
    }

    // Mode 0 resumes with true once the config is fetched, any other mode resumes with false on failure.
    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // A null config throws here, before the continuation is resumed.
                Intrinsics.checkNotNullParameter((RemoteConfig) obj, "it");
                Logger3.logger.log("remote config fetched");
                // The Boolean is passed straight to resumeWith, so the suspended call completes
                // normally with that value rather than with an exception.
                this.continuation.resumeWith(Boolean.TRUE);
                break;
            default:
                Throwable error = (Throwable) obj;
                Logger3.logger.logError(error, "fetch remote config failed");
                this.continuation.resumeWith(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
