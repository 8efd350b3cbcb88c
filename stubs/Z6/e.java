// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package Z6;

public class e {
    public static Object B(ClassLoader p0, String p1) {
        return null;
    }
}
