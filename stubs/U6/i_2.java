// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package U6;

public class i_2 {
    public i_2(byte[] p0) {
    }
    public i_2() {
    }
    public Object c;
    public Object d;
}
