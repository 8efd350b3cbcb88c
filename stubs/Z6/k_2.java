// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package Z6;

public class k_2 {
    public static Object l(Class p0) {
        return null;
    }
}
