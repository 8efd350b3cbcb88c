// Stand-in for a library class that CryptoManager, ErrorResolver calls under this renamed name: only the members the code calls.
package descriptors;

public class ClassDescriptor {
    public Object getName() {
        return null;
    }
}
