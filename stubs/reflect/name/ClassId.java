// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package reflect.name;

public class ClassId {
    public Object createNestedClassId(reflect.name.Name p0) {
        return null;
    }
    public Object getPackageFqName() {
        return null;
    }
    public Object getRelativeClassName() {
        return null;
    }
    public Object relativeClassName;
    public boolean local;
    public ClassId(Object p0, Object p1) {
    }
    public ClassId() {
    }
}
