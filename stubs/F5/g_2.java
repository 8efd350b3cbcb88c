// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package F5;

public class g_2 extends h6.e {
    public g_2(android.widget.TextView p0) {
    }
    public g_2() {
    }
    public g_2(java.util.Map p0, java.util.Map p1, java.util.Map p2) {
    }
    public Object a() {
        return null;
    }
    public Object a;
}
