// Stand-in for a library class that CopyBuilder, MultiRoleAdapter calls under this renamed name: only the members the code calls.
package types;

public class TypeRef {
    // campaign (BiometricCallbackBase): kotlin-reflect's KotlinType members.
    public scopes.TypeScope memberScope() {
        return null;
    }
    public TypeConstructor typeConstructor() {
        return null;
    }
    public boolean isMarkedNullable() {
        return false;
    }
    public Object arguments() {
        return java.util.Collections.emptyList();
    }
}
