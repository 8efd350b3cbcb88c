// Skeleton stand-in for a kotlin-reflect internal (renamed) as app.crypto.CryptoManager (its kind 4, the
// binary-class annotation and constant loader) calls it. The app's jobs never run that loader:
// called members only, with the types the code expects.
package extensions;

public class ExtensionAccess {
    /** The extension's value, or null when the message does not have it. */
    public static Object getOrNull(protolite.ExtendableMessage message, protolite.ProtoExtension extension) {
        return message.hasExtension(extension) ? message.getExtension(extension) : null;
    }
}
