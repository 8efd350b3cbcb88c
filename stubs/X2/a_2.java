// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package X2;

public class a_2 {
    public a_2(Object p0, int p1) {
    }
    public a_2() {
    }
}
