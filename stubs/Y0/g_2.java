// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package Y0;

public class g_2 {
    public static android.os.Handler a;
}
