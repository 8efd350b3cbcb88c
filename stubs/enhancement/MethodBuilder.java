// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package enhancement;

public class MethodBuilder {
    public MethodBuilder(Object p0, String p1) {
    }
    public MethodBuilder() {
    }
    public Object parameters;
    public Object returnType;
}
