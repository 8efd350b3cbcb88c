// Skeleton stand-in for kotlin-reflect's JvmMetadataVersion (renamed) that EventSendCallback, SessionStore
// and app.crypto.CryptoManager call: the metadata version this reader understands (a BinaryVersion), for
// library code that the app's jobs never run.
package reflect.metadata;

public class MetadataVersionInfo extends metadata.BinaryVersion {
    public static final MetadataVersionInfo INSTANCE = new MetadataVersionInfo(1, 6, 0);

    public MetadataVersionInfo(int major, int minor, int patch) {
        super(major, minor, patch);
    }
}
