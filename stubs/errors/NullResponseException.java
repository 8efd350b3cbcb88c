// Stand-in for a library class that CallbackAdapter calls under this renamed name: only the members the code calls.
package errors;

public class NullResponseException {
    public NullResponseException(String p0) {
    }
    public NullResponseException() {
    }
}
