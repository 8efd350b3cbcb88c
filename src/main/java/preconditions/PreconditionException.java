/*
 * Carries a numeric code along with the message. The constructor that wraps a cause always sets
 * the code to 0.
 */
package preconditions;

/** A campaign's preconditions could not be read. */
public final class PreconditionException extends Exception {
    public final int code;

    public PreconditionException(String message, int code) {
        super(message);
        this.code = code;
    }

    public PreconditionException(Throwable cause) {
        super(cause);
        this.code = 0;
    }
}
