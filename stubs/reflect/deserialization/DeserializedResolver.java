// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package reflect.deserialization;

public class DeserializedResolver {
    public Object readClassData(reflect.runtime.ClassKind p0) {
        return null;
    }
    public Object components() {
        return null;
    }
}
