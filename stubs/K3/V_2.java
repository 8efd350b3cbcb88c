// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package K3;

public class V_2 {
    public Object t() {
        return null;
    }
    public boolean u() {
        return false;
    }
    public Object r() {
        return null;
    }
    public Object s() {
        return null;
    }
    public Object q() {
        return null;
    }
    public Object n;
}
