// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package R1;

public class H_2 {
    public static Object a(String p0, String p1, android.os.Bundle p2) {
        return null;
    }
    public static Object p() {
        return null;
    }
}
