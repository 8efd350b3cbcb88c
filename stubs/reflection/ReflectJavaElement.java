// Stand-in for a library class that ErrorResolver, JavaSourceElement calls under this renamed name: only the members the code calls.
package reflection;

public class ReflectJavaElement {
}
