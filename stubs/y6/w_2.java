// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package y6;

public class w_2 {
    public Object z0() {
        return null;
    }
}
