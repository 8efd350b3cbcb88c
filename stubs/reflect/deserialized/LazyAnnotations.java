// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package reflect.deserialized;

public class LazyAnnotations {
    public LazyAnnotations(Object p0, reflect.functions.FunctionWrapper p1) {
    }
    public LazyAnnotations() {
    }
}
