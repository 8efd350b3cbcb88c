// Skeleton stand-in for a kotlin-reflect internal (renamed) that MultiRoleAdapter calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package scopes;

public class AnnotatedScope {
    public AnnotatedScope(Object p0) {
    }
    public AnnotatedScope() {
    }
}
