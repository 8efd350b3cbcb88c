// Stand-in for a library class that CallbackAdapter calls under this renamed name: only the members the code calls.
package calls;

public class HttpException extends java.io.IOException {
    public HttpException(calls.Response p0) {
    }
    public HttpException() {
    }
}
