// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package J0;

public class D_2 {
    public D_2(Q6.C_2 p0) {
    }
    public D_2() {
    }
    public static void a(J0.D_2 p0, J0.I_2 p1, Object p2) {
        
    }
}
