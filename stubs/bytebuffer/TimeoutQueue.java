// Stand-in for okio's AsyncTimeout watchdog queue (renamed): the queue head, each node's next
// link and deadline, and the idle time after which the watchdog stops.
package bytebuffer;

public class TimeoutQueue {
    public static final long IDLE_TIMEOUT_MILLIS = 60000L;
    public static final long IDLE_TIMEOUT_NANOS = IDLE_TIMEOUT_MILLIS * 1000000L;
    public static TimeoutQueue head;
    public TimeoutQueue next;
    public long timeoutAt;
}
