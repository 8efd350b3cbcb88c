// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package f8;

public class M_2 {
    public M_2(Class p0) {
    }
    public M_2() {
    }
}
