/*
 * Parses a response body into a JSONObject and reports to EventParams: onSuccess with the object,
 * or onFailure with InitFailure.Unknown when parsing fails.
 */
package app.response;

import org.json.JSONObject;

import callback.EventParams;
import errors.InitFailure;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Success listener of a JSON request: parses the body and hands it to the SDK listener. */
public final class ResultListener implements Function1 {
    public final int kind;
    public final EventParams listener;
    public final boolean flag;

    public ResultListener(int kind, EventParams listener, boolean flag) {
        this.kind = kind;
        this.listener = listener;
        this.flag = flag;
    }

    @Override
    public Object invoke(Object body) {
        JSONObject json;
        try {
            json = new JSONObject((String) body);
        } catch (Throwable th) {
            listener.onFailure(InitFailure.Unknown, th.getMessage(), th);
            return Unit.INSTANCE;
        }
        // onSuccess is called outside the try, so an exception it throws propagates instead of
        // becoming an onFailure.
        listener.onSuccess(json);
        return Unit.INSTANCE;
    }
}
