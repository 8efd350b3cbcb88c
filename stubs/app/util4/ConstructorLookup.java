// Stand-in for BouncyCastle's privileged constructor lookup (renamed): the declared constructor, or null.
package app.util4;

public class ConstructorLookup implements java.security.PrivilegedAction<Object> {
    public final String className;
    public final Class<?>[] parameterTypes;

    public ConstructorLookup(String className, Class<?>[] parameterTypes) {
        this.className = className;
        this.parameterTypes = parameterTypes;
    }

    @Override
    public Object run() {
        try {
            return Class.forName(className).getDeclaredConstructor(parameterTypes);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
