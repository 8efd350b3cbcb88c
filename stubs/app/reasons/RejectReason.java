// Stand-in for a library class that CallbackDispatcher calls under this renamed name: only the members the code calls.
package app.reasons;

public class RejectReason {
    public static final RejectReason INVALID_PAYLOD = new RejectReason();
}
