/*
 * Success callback for a remote config request that validates the response before accepting it. It
 * parses the JSON text into a RemoteConfig and calls onSuccess only when parsing succeeds,
 * endpoints is present and endpoints.dback is neither null nor blank. Every other case logs a
 * message and calls EventSender.retry with its own shared error instance.
 */
package analytics.config;

import app.ipc.EventSender;

import app.logging.Logger3;

import app.setup2.RemoteConfigFetchHandler;

import app.util3.ReflectionUtils;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class RemoteConfigSuccessCallback extends Lambda<Unit> implements Function2<JSONObject, Map<String, ? extends String>, Unit> {

    public final int attempt;

    public final EventSender owner;

    public final RemoteConfigFetchHandler onSuccess;

    public final RemoteConfigFetchHandler onError;

    public RemoteConfigSuccessCallback(EventSender owner, RemoteConfigFetchHandler onSuccess, RemoteConfigFetchHandler onError, int attempt) {
        super(2);
        this.owner = owner;
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.attempt = attempt;
    }

    @Override
    public Unit invoke( JSONObject result,  Map<String, ? extends String> headers) {
        RemoteConfig remoteConfig;
        int attempt = this.attempt;
        RemoteConfigFetchHandler onError = this.onError;
        EventSender eventSender = this.owner;
        RemoteConfigFetchHandler onSuccess = this.onSuccess;
        // A null body counts as a failure and is retried with NoDataError instead of being passed
        // on.
        if (result == null) {
            Logger3.logger.log("No data for remote config");
            EventSender.retry( eventSender,  onSuccess,  onError, attempt, NoDataError.INSTANCE);
        } else {
            try {
                // The object is turned back into text because the parser takes a string.
                String str = result.toString();

                RemoteConfig parsed = ReflectionUtils.parseRemoteConfig(str);
                remoteConfig = parsed;
            } catch (Exception exception) {
                Logger3.logger.logError(exception, "Failed to decode remote config");
                EventSender.retry(eventSender, onSuccess, onError, attempt, RemoteConfigDecodeError.INSTANCE);
                return Unit.INSTANCE;
            }
            // The checks run in order, endpoints first and then dback, so a missing endpoints
            // object reports EndpointsDecodeError and never reaches the dback test.
            if (remoteConfig.endpoints == null) {
                Logger3.logger.log("Failed to decode endpoints");
                EventSender.retry(eventSender, onSuccess, onError, attempt, EndpointsDecodeError.INSTANCE);
            } else {
                String str = remoteConfig.endpoints.dback;
                // isBlank also rejects whitespace-only text, so a dback of " " fails here just as
                // null does.
                if (str == null || StringsKt.isBlank(str)) {
                    Logger3.logger.log("Failed to decode dback");
                    EventSender.retry(eventSender, onSuccess, onError, attempt, DbackDecodeError.INSTANCE);
                } else {
                    // This is the only path that reaches onSuccess, and no retry follows it.
                    onSuccess.invoke(remoteConfig);
                }
            }
        }
        return Unit.INSTANCE;
    }

}
