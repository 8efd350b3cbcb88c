// Skeleton stand-in for an SDK view owner under a renamed name, a library internal that the app's jobs never run:
// only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package J0;

public class D_2 {
    public D_2(Q6.C_2 p0) {
    }
    public D_2() {
    }
    public static void a(J0.D_2 p0, J0.I_2 p1, Object p2) {
        
    }
}
