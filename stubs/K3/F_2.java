// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package K3;

public class F_2 {
    public Object o() {
        return null;
    }
}
