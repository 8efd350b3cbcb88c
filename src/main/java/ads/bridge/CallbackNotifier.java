/*
 * Delivers one deferred notification to an EventParams callback when run. Kinds 0 and 1 report an
 * InvalidEndpoint failure with no message or error, and every other kind reports onFinish.
 */
package ads.bridge;

import errors.InitFailure;

import callback.EventParams;

public final class CallbackNotifier implements Runnable {
    public final EventParams callback;
    public final int kind;

    public CallbackNotifier(int i, EventParams eventParams) {
        this.kind = i;
        this.callback = eventParams;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kinds 0 through 3 skip a null callback silently.
                EventParams eventParams = this.callback;
                if (eventParams != null) {
                    eventParams.onFailure(InitFailure.InvalidEndpoint, null, null);
                    return;
                }
                return;
            case 1:
                EventParams eventParams2 = this.callback;
                if (eventParams2 != null) {
                    eventParams2.onFailure(InitFailure.InvalidEndpoint, null, null);
                    return;
                }
                return;
            case 2:
                EventParams eventParams3 = this.callback;
                if (eventParams3 != null) {
                    eventParams3.onFinish();
                    return;
                }
                return;
            case 3:
                EventParams eventParams4 = this.callback;
                if (eventParams4 != null) {
                    eventParams4.onFinish();
                    return;
                }
                return;
            // Kind 4 and any unlisted kind call onFinish without a null check. They need a
            // non-null callback, or run throws NullPointerException.
            case 4:
                this.callback.onFinish();
                return;
            default:
                this.callback.onFinish();
                return;
        }
    }
}
