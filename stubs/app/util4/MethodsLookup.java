// Stand-in for BouncyCastle's privileged method listing (renamed): the declared methods, or null.
package app.util4;

public class MethodsLookup implements java.security.PrivilegedAction<Object> {
    public final String className;
    public final int kind;

    public MethodsLookup(String className, int kind) {
        this.className = className;
        this.kind = kind;
    }

    @Override
    public Object run() {
        try {
            return Class.forName(className).getDeclaredMethods();
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
