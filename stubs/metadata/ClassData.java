// Skeleton stand-in for kotlin-reflect's KotlinClassHeader (renamed) as jvm.model.ClassKey holds it and
// app.crypto.CryptoManager and EventSendCallback read it: the metadata version of a binary class. The app's jobs never read
// Kotlin metadata.
package metadata;

public class ClassData {
    public final reflect.metadata.MetadataVersionInfo metadataVersion;
    /** The header kind (EventSendCallback kind 5 reads it). */
    public reflect.header.HeaderKind kind;

    public ClassData(reflect.metadata.MetadataVersionInfo metadataVersion) {
        this.metadataVersion = metadataVersion;
    }
}
