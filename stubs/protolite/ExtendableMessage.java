// Skeleton stand-in for a kotlin-reflect internal (renamed) as app.crypto.CryptoManager (its kind 4, the
// binary-class annotation and constant loader) calls it. The app's jobs never run that loader:
// called members only, with the types the code expects.
package protolite;

import java.util.HashMap;
import java.util.Map;

/** GeneratedMessageLite.ExtendableMessage: a proto that carries extensions. */
public class ExtendableMessage extends ProtoMessage {
    public final Map<ProtoExtension, Object> extensions = new HashMap<>();

    public boolean hasExtension(ProtoExtension extension) {
        return extensions.containsKey(extension);
    }

    public Object getExtension(ProtoExtension extension) {
        return extensions.get(extension);
    }
}
