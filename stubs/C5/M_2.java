// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package C5;

public class M_2 {
    public M_2(K3.F_2 p0, Q6.J_2 p1) {
    }
    public M_2() {
    }
}
