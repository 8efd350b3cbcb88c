/*
 * Failure callback for one remote config request. It logs the throwable, then passes it to
 * EventSender.retry together with the owner, both handlers and the attempt number it was built
 * with, and returns Unit.
 */
package analytics.config;

import app.ipc.EventSender;

import app.logging.Logger3;

import app.setup2.RemoteConfigFetchHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RemoteConfigErrorCallback extends Lambda<Unit> implements Function1<Throwable, Unit> {

    public final int attempt;

    public final EventSender owner;

    public final RemoteConfigFetchHandler onSuccess;

    public final RemoteConfigFetchHandler onError;

    public RemoteConfigErrorCallback(EventSender owner, RemoteConfigFetchHandler onSuccess, RemoteConfigFetchHandler onError, int attempt) {
        // Arity 1 tells the Kotlin Lambda base that this is a one-argument function, matching
        // Function1.
        super(1);
        this.owner = owner;
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.attempt = attempt;
    }

    @Override
    public Unit invoke( Throwable error) {
        Throwable th = error;

        Logger3.logger.logError(th, "Failed to request remote config");
        EventSender.retry(this.owner, this.onSuccess, this.onError, this.attempt, th);
        return Unit.INSTANCE;
    }
}
