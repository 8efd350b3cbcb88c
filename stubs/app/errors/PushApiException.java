// Stand-in for a sign-in SDK's server exception (renamed), carrying its request error.
package app.errors;

public class PushApiException extends PushException {
    public final PushApiError error;

    public PushApiException(PushApiError error) {
        super(error.getErrorMessage());
        this.error = error;
    }
}
