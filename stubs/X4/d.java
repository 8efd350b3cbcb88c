// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package X4;

public class d {
    public static void b1(u4.d p0) {
        
    }
    public void O0(String p0, java.io.IOException p1) {
        
    }
}
