// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package u5;

public class k_2 {
    public static void f(java.util.concurrent.TimeUnit p0, String p1) {
        
    }
    public static void e(java.util.Collection p0, String p1) {
        
    }
}
