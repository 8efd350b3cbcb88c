// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package reflect.functions;

public class FunctionWrapper {
    public FunctionWrapper(int p0, reflect.deserialized.DeserializedClass p1, reflect.proto.EnumEntryProto p2) {
    }
    public FunctionWrapper() {
    }
}
