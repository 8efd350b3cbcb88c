// Stand-in for a renamed library class (okio / kotlin-reflect built-ins loader / protobuf / TLS /
// Facebook SDK) as app.util3.ReflectionUtils calls it: only the called members.
package builtins;

public class ValueWrapper {
    public final Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }
}
