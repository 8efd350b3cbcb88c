// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package d1;

public class d {
    public static Object r(int p0) {
        return null;
    }
}
