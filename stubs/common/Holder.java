// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package common;

public class Holder {
    public Holder(reflect.runtime.ClassKind p0, int p1) {
    }
    public Holder() {
    }
    public Object value;
}
