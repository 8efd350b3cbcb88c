// Skeleton stand-in for a Google datatransport internal (renamed) that CallbackDispatcher calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package app.reasons;

public class RejectReason {
    public static final RejectReason INVALID_PAYLOD = new RejectReason();
}
