// Stand-in for BouncyCastle's privileged reflective call (renamed): invokes the method on the target with the arguments.
package app.util4;

public class PrivilegedCall implements java.security.PrivilegedAction<Object> {
    public final java.lang.reflect.Method method;
    public final Object target;
    public final Object[] args;
    public final int kind;

    public PrivilegedCall(java.lang.reflect.Method method, Object target, Object[] args, int kind) {
        this.method = method;
        this.target = target;
        this.args = args;
        this.kind = kind;
    }

    @Override
    public Object run() {
        try {
            return method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
