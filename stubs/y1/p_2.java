// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package y1;

public class p_2 {
    public static L5.p_2 a;
    public static Object d() {
        return null;
    }
}
