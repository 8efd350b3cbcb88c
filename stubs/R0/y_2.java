// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package R0;

public class y_2 {
    public Object o;
    public void a(boolean p0) {
        
    }
}
