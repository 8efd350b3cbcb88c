// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package K3;

public class N_2 {
    public static Object t() {
        return null;
    }
    public static void m(K3.N_2 p0, String p1) {
        
    }
    public static void o(K3.N_2 p0, K3.M_2 p1) {
        
    }
    public static void n(K3.N_2 p0, F5.g_2 p1) {
        
    }
}
