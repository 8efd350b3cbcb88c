/*
 * A one-argument function whose mode picks one of two error handlers, with first, second and third
 * holding that handler's collaborators. Mode 0 expects a MultiRoleAdapter, a FetchResultHandler
 * and a CampaignReceiver. Any other mode expects a JSONObject event, an R0_2 and a J5.b_2.
 */
package app.campaign;

import app.bridge.MultiRoleAdapter;

import Y2.R0_2;

import app.logging.Logger3;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

/**
 * Error callback: after a failed user server fetch it falls back to the cached data (if any),
 * after a failed logEvent it logs the event and passes the error on.
 */
public final class ErrorFallbackHandler extends Lambda implements Function1 {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The argument order fixes the casts in invoke, so objects that do not match the mode throw
     * ClassCastException only when the function is called.
     */
    public ErrorFallbackHandler(Object obj, Object obj2, Object obj3, int i) {
        super(1);
        this.mode = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(th, "it");
                JSONObject jSONObject = MultiRoleAdapter.readCachedUserServer((MultiRoleAdapter) this.first);
                // Cached data, when present, reaches the receiver before the error is forwarded.
                // The fetch failure is still reported in both cases.
                if (jSONObject != null) {
                    ((CampaignReceiver) this.third).handle(jSONObject);
                    Logger3.logger.error("User server fetching error, using cache data");
                }
                ((FetchResultHandler) this.second).handle(th);
                return Unit.INSTANCE;

            default:
                Throwable th2 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(th2, "error");
                Logger3.logger.logError(th2, "logEvent failed: %s", (JSONObject) this.first);
                ((R0_2) this.second).A((J5.b_2) this.third, th2);
                return Unit.INSTANCE;

        }
    }
}
