// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package reflect.name;

public class PackageFqName {
    public boolean isRoot() {
        return false;
    }
    public Object asString() {
        return null;
    }
    public Object parent() {
        return null;
    }
}
