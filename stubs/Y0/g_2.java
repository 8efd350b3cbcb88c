// Skeleton stand-in for an SDK main-thread Handler holder under a renamed name, a library internal that the app's jobs never run:
// only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package Y0;

public class g_2 {
    public static android.os.Handler a;
}
