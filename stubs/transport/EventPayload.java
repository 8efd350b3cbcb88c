// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package transport;

public class EventPayload extends app.transport.EventPayload {
    public EventPayload(String p0, Integer p1, transport.EncodedPayload p2, Long p3, Long p4, java.util.HashMap p5) {
    }
    public EventPayload() {
    }
}
