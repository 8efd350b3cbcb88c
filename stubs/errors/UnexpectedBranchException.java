// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package errors;

public class UnexpectedBranchException extends java.io.IOException {
    public UnexpectedBranchException(int p0) {
    }
    public UnexpectedBranchException() {
    }
}
