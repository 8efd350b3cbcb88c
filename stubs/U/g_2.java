// Skeleton stand-in for AndroidX emoji's TextView helper under a renamed name, a library internal that the app's jobs never run:
// only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package U;

public class g_2 {
    public g_2(android.widget.TextView p0) {
    }
    public g_2() {
    }
}
