// Skeleton stand-in for a Retrofit internal (renamed) that CallbackAdapter calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package calls;

public class HttpException extends java.io.IOException {
    /**
     * Ignores the response, unlike Retrofit's.
     */
    public HttpException(calls.Response p0) {
    }
    public HttpException() {
    }
}
