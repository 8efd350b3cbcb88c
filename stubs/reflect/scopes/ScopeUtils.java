// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package reflect.scopes;

public class ScopeUtils {
    public static Object findMethods(reflect.scopes.ScopeUtils p0, reflect.name.Name p1) {
        return null;
    }
    public static Object findSupertypeMethods(reflect.scopes.ScopeUtils p0, reflect.name.Name p1) {
        return null;
    }
    public reflect.storage.PackageFlags nestedClassNames;
    public reflect.descriptors.ClassModel ownerClass;
    public Object generatedClassNames;
    public Object nestedClassIndex;
}
