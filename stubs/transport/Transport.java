// Skeleton stand-in for an engine.io client internal class (renamed) that CallbackAdapter's polling-packet
// handler calls: only the called members, for library code the app's jobs never run (the app's socket is the
// real io.socket client).
package transport;

/** engine.io Transport (state 1 = opening, 2 = open, 3 = closed). */
public class Transport {
    public int state;
    public boolean opened;
    /**
     * Both emits do nothing, where engine.io's Transport calls the event's listeners.
     */
    public void emit(String event) {
    }
    public void emit(String event, packet.Packet packet) {
    }
}
