// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package reflect.deserialized;

public class DeserializedClass {
    public reflect.context.DeserializerContext context;
}
