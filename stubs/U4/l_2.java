// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package U4;

public class l_2 {
    public static final l_2 G = new l_2();
    public void c1(String p0, Object p1) {
        
    }
    public void fine(String p0) {
        
    }
}
