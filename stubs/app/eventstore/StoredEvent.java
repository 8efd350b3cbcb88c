// Stand-in for the datatransport PersistedEvent, which the code calls under this renamed name:
// the stored row id, its transport context and the event (encoder). Library internals that the
// app's jobs never run.
package app.eventstore;

public class StoredEvent {
    public long eventId;
    public app.transport.EventPayload encoder;
    public app.transport.TransportContext context;
    public StoredEvent(long p0, app.transport.TransportContext p1, app.transport.EventPayload p2) {
        eventId = p0;
        context = p1;
        encoder = p2;
    }
    public StoredEvent() {
    }
}
