// Skeleton stand-in for a kotlin-reflect internal class (renamed) that EventSendCallback calls: only the
// called members, with trivial bodies, for library code that the app's jobs never run.
package reflect.deserialization;

/** DeserializedDescriptorResolver. */
public class DeserializedResolver {
    public reflect.serialization.DeserializerParts components;

    public reflect.serialization.ClassPayload readClassData(jvm.model.ClassKey kotlinClass) {
        return null;
    }

    public reflect.serialization.DeserializerParts components() {
        return components;
    }
}
