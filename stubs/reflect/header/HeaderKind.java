// Skeleton stand-in for kotlin-reflect's KotlinClassHeader.Kind (renamed) that EventSendCallback calls:
// library internals the app's jobs never run.
package reflect.header;

public enum HeaderKind {
    UNKNOWN,
    CLASS,
    FILE_FACADE,
    SYNTHETIC_CLASS,
    MULTIFILE_CLASS,
    MULTIFILE_CLASS_PART
}
