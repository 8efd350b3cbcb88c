// Stand-in for a sign-in SDK's exception (renamed), thrown by the login method handlers that
// DispatchTask kinds 8 and 9 run; no such SDK is in this app.
package app.errors;

public class PushException extends Exception {
    public PushException(String message) {
        super(message);
    }
}
