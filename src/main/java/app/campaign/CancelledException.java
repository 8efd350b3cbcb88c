/*
 * Cancellation marker exposed as one shared instance built with no message or cause.
 */
package app.campaign;

public final class CancelledException extends AnalyticsException {

    public static final CancelledException INSTANCE = new CancelledException();
}
