/*
 * Abstract checked exception base. The message-only constructor also passes the message and a
 * non-empty requirement text to H2.v_2.f.
 */
package app.campaign;

public abstract class AnalyticsException extends Exception {

    public AnalyticsException(String message) {
        super(message);
        H2.v_2.f(message, "Detail message must not be empty");
    }

    public AnalyticsException() {
        super();
    }

    public AnalyticsException(String message, Throwable cause) {
        super(message, cause);
    }
}
