/*
 * Wraps RestClient GET calls in a task on the client's executor and reports the outcome through
 * Function1 callbacks.
 */
package app.network;

import app.rest.RestClient;
import kotlin.jvm.functions.Function1;

/** Runs the SDK's GET requests on the client's executor. */
public final class NetworkManager {
    private NetworkManager() {
    }

    /**
     * GETs url; the response body goes to onSuccess, and a failed request (also a non-2xx status)
     * to onError. flags are the caller's request options and do not change the request.
     */
    public static void request(RestClient client, String url, Function1 onSuccess, Function1 onError, int flags) {
        client.executor.execute(() -> {
            String body;
            try {
                body = client.execute("GET", url, null);
            } catch (Throwable th) {
                onError.invoke(th);
                return;
            }
            // onSuccess runs outside the try, so an exception it throws is not routed to onError.
            onSuccess.invoke(body);
        });
    }
}
