// Skeleton stand-in for a kotlin-reflect internal class (renamed) that EventSendCallback calls: only the
// called members, with trivial bodies, for library code that the app's jobs never run.
package reflect.scopes;

/** LazyJavaClassMemberScope. */
public class ScopeUtils {
    /**
     * Both always return empty lists; kotlin-reflect collects the named methods.
     */
    public static java.util.Collection findMethods(ScopeUtils scope, reflect.name.Name name) {
        return java.util.Collections.emptyList();
    }
    public static java.util.Collection findSupertypeMethods(ScopeUtils scope, reflect.name.Name name) {
        return java.util.Collections.emptyList();
    }
    public reflect.storage.PackageFlags nestedClassNames;
    public reflect.descriptors.ClassModel ownerClass;
    public reflect.storage.PackageFlags generatedClassNames;
    public reflect.storage.PackageFlags nestedClassIndex;
}
