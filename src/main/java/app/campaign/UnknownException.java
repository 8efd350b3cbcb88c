/*
 * Unknown-failure marker exposed as one shared instance built with no message or cause.
 */
package app.campaign;

public final class UnknownException extends AnalyticsException {
    public static final UnknownException INSTANCE = new UnknownException();
}
