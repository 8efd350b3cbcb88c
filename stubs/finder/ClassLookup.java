// Skeleton stand-in for a kotlin-reflect internal (renamed) as app.crypto.CryptoManager (its kind 4, the
// binary-class annotation and constant loader) calls it. The app's jobs never run that loader.
package finder;

/** KotlinClassFinderKt.findKotlinClass (over the class finder, app.crypto.keyset.SessionStore), merged with BouncyCastle's Arrays.clone. */
public class ClassLookup {
    /** The binary class of classId, as the finder answers it; null when it has none. */
    public static jvm.model.ClassKey findKotlinClass(KotlinClassFinder classFinder, reflect.name.ClassId classId, reflect.metadata.MetadataVersionInfo version) {
        common.Holder result = classFinder.findKotlinClass(classId, version);
        return result == null ? null : (jvm.model.ClassKey) result.value;
    }

    public static byte[] cloneBytes(byte[] data) {
        return data == null ? null : data.clone();
    }
}
