// Stand-in for a Google datatransport backend (renamed) with decorate(event); this app has none.
package app.delivery;

import app.backends.TransportBackend;
import app.transport.EventPayload;

public abstract class BackendFactory implements TransportBackend {
    public abstract EventPayload decorate(EventPayload event);
}
