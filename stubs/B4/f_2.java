// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package B4;

public class f_2 {
    public f_2(int p0) {
    }
    public f_2() {
    }
    public Object w(String p0, int p1, java.util.EnumMap p2) {
        return null;
    }
}
