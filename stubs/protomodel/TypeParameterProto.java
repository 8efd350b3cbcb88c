// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package protomodel;

public class TypeParameterProto {
    public Object getExtension(Object p0) {
        return null;
    }
}
