/*
 * A Function1 error hook that casts its argument to Throwable and reports it to
 * EventParams.onFailure as InitFailure.Unknown, with the throwable's message.
 */
package app.request;

import callback.EventParams;
import errors.InitFailure;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Error listener of a request: hands the failure to the SDK listener. */
public final class ErrorCallback implements Function1 {
    public final EventParams listener;
    public final int kind;

    public ErrorCallback(EventParams listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object error) {
        // The argument must be a Throwable; anything else throws ClassCastException here.
        Throwable th = (Throwable) error;
        listener.onFailure(InitFailure.Unknown, th.getMessage(), th);
        return Unit.INSTANCE;
    }
}
