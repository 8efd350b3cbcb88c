// Skeleton stand-in for a kotlin-reflect internal (renamed) as app.crypto.CryptoManager (its kind 4, the
// binary-class annotation and constant loader) calls it. The app's jobs never run that loader:
// called members only, with the types the code expects.
package binary;

public class MetadataVersions {
    /** DeserializedDescriptorResolver.KOTLIN_1_3_RC_METADATA_VERSION: from it on, field signatures are kept. */
    public static final metadata.BinaryVersion FIELD_VERSION = new metadata.BinaryVersion(1, 1, 13);
}
