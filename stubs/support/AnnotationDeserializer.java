// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package support;

public class AnnotationDeserializer {
    public void deserialize(protomodel.AnnotationProto p0, metadata.NameResolver p1) {
        
    }
    public AnnotationDeserializer(module.ModuleInfo p0, executors.MissingClasses p1) {
    }
    public AnnotationDeserializer() {
    }
}
