// Stand-in for a sign-in SDK's request error (renamed): type, message and code.
package app.errors;

public class PushApiError {
    public String errorType;
    public String errorMessage;
    public int errorCode;

    public String getErrorMessage() {
        return errorMessage;
    }
}
