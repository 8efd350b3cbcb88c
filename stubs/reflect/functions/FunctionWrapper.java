// Skeleton stand-in for a kotlin-reflect internal class (renamed) that EventSendCallback calls: only the
// called members, with trivial bodies, for library code that the app's jobs never run.
package reflect.functions;

public class FunctionWrapper {
    public FunctionWrapper(int p0, reflect.deserialized.DeserializedClass p1, reflect.proto.EnumEntryProto p2) {
    }
    public FunctionWrapper() {
    }
}
