// Stand-in for a renamed kotlin-reflect class as app.reporting.CodeWriter calls it: only the
// called members.
package app.descriptor;

import app.fqname.FqNameUnsafe;

public final class DescriptorUtils {
    private DescriptorUtils() {
    }

    /** The JVM signature of a member: its name and the count of its parameters. */
    public static String getJvmSignature(CallableMemberDescriptor descriptor) {
        return descriptor.getName() + "(" + descriptor.getValueParameters().size() + ")";
    }

    public static SafeName getFqNameSafe(ClassDescriptor descriptor) {
        return new SafeName(descriptor.getFqName());
    }

    /** A checked fully qualified name. */
    public static final class SafeName {
        private final String name;

        SafeName(String name) {
            this.name = name;
        }

        public FqNameUnsafe toUnsafe() {
            return new FqNameUnsafe(name);
        }
    }
}
