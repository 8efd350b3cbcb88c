// Stand-in for a renamed kotlin-reflect class as app.reporting.CodeWriter calls it: only the
// called members.
package app.descriptor;

public final class BuiltinMethods {
    private BuiltinMethods() {
    }

    /** Whether the member overrides a built-in: here, whether it overrides anything. */
    public static boolean isBuiltinOverride(CallableMemberDescriptor descriptor) {
        return !descriptor.getOverriddenDescriptors().isEmpty();
    }
}
