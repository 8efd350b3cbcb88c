// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package H5;

public class o_2 {
    public Object f(h6.e p0) {
        return null;
    }
}
