// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package K3;

public class O_2 {
    public static final O_2 ENABLED = new O_2();
    public static final O_2 UNKNOWN_STATUS = new O_2();
    public O_2(K3.F_2 p0, Q6.J_2 p1) {
    }
    public O_2() {
    }
}
