// Skeleton stand-in for a kotlin-reflect internal class (renamed) that EventSendCallback calls: only the
// called members, with trivial bodies, for library code that the app's jobs never run.
package reflect.scopes;

/** LazyJavaPackageScope.FindClassRequest. */
public class ClassRequest {
    public reflect.name.Name name;
    public reflect.structure.ClassRef javaClass;
}
