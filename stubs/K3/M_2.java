// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package K3;

public class M_2 {
    public static final M_2 ASYMMETRIC_PUBLIC = new M_2();
    public M_2(Class p0) {
    }
    public M_2() {
    }
    public Object q;
    public Object o;
    public Object p;
    public M_2(K3.F_2 p0, Q6.J_2 p1) {
    }
}
