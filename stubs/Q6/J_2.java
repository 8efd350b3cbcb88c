// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package Q6;

public class J_2 {
    public Object t;
    public Object p() {
        return null;
    }
    public int r;
    public void close() {
        
    }
    public Object G;
    public Object H;
    public Object s;
}
