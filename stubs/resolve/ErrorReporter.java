// Stand-in for a library class that ErrorResolver calls under this renamed name: only the members the code calls.
package resolve;

public interface ErrorReporter {
    void reportVisibilityError(descriptors.MemberDescriptor descriptor);
    void reportIncompleteHierarchy(descriptors.ClassDescriptor classDescriptor, java.util.ArrayList unresolvedSuperClasses);
}
