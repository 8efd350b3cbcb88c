// Stand-in for Play services' IPC failure (MessengerIpcClient's exception): a message and its cause.
package errors;

public class IpcException extends Exception {
    public IpcException(String message, Throwable cause) {
        super(message, cause);
    }
}
