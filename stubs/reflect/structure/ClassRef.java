// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package reflect.structure;

public class ClassRef {
    public ClassRef(Class p0) {
    }
    public ClassRef() {
    }
    public Object getFqName() {
        return null;
    }
}
