// Skeleton stand-in for an engine.io client internal class (renamed) that CallbackAdapter's polling-packet
// handler calls: only the called members, for library code the app's jobs never run (the app's socket is the
// real io.socket client).
package packet;

/** engine.io Packet. */
public class Packet {
    public String type;
}
