// Stand-in for Google datatransport's AutoValue_EventInternal (renamed) as app.crypto.CryptoManager's
// EventInternal.Builder role builds it (datatransport is not part of this app): the event's properties.
package transport;

import java.util.HashMap;

public class EventPayload extends app.transport.EventPayload {
    public final String transportName;
    public final Integer code;
    public final EncodedPayload encodedPayload;
    public final Long eventMillis;
    public final Long uptimeMillis;
    public final HashMap autoMetadata;

    public EventPayload(String transportName, Integer code, EncodedPayload encodedPayload, Long eventMillis, Long uptimeMillis, HashMap autoMetadata) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
    }
}
