// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package protomodel;

public class ClassKind {
    public static final ClassKind INTERFACE = new ClassKind();
    public static final ClassKind COMPANION_OBJECT = new ClassKind();
    public static final ClassKind CLASS = new ClassKind();
    public static final ClassKind ENUM_CLASS = new ClassKind();
    public static final ClassKind ANNOTATION_CLASS = new ClassKind();
}
