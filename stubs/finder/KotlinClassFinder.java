// Skeleton stand-in for kotlin-reflect's KotlinClassFinder (renamed): finds the binary class of a ClassId.
// app.crypto.keyset.SessionStore (ReflectKotlinClassFinder) implements it; finder.ClassLookup hands on to it.
// The app's jobs never read Kotlin metadata.
package finder;

public interface KotlinClassFinder {
    /** KotlinClassFinder.Result.KotlinClass of the class, or null. */
    common.Holder findKotlinClass(reflect.name.ClassId classId, reflect.metadata.MetadataVersionInfo jvmMetadataVersion);
}
