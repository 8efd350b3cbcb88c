// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package U;

public class g_2 {
    public g_2(android.widget.TextView p0) {
    }
    public g_2() {
    }
}
