// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package Y2;

public class b0_2 {
    public H_2 v;
    public static void e(J0.H_2 p0) {
        
    }
    // campaign (ActivityLifecycleRouter mode 2): the measurement core's parts.
    public Z_2 w = new Z_2();
    public F0_2 B;
    public V0_2 x;
    public Config t = new Config();
    public Object A = new Object();
    public Object y;
    public t_2 g() {
        return new t_2();
    }
    public static void e(H_2 p0) {
    }
    public static void e(Z_2 p0) {
    }
    public static void c(Object p0) {
    }
    public static void d(Object p0) {
    }
    public static class Config {
        public boolean k1() {
            return false;
        }
    }
}
