// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package scopes;

public class AnnotatedScope {
    public AnnotatedScope(Object p0) {
    }
    public AnnotatedScope() {
    }
}
