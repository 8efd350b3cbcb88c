// Stand-in for a library class that CallbackDispatcher calls under this renamed name: only the members the code calls.
package app.eventstore;

public class StoredEvent {
    public long eventId;
    public Object encoder;
    public app.transport.TransportContext context;
    public StoredEvent(long p0, app.transport.TransportContext p1, app.transport.EventPayload p2) {
    }
    public StoredEvent() {
    }
}
