// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package Y2;

public class H_2 {
    // campaign (ActivityLifecycleRouter mode 2): the verbose (A) and error (s) channels.
    public final Channel A = new Channel();
    public final Channel s = new Channel();
    // merged (app.crypto.keyset.SessionStore's log bridge): the other channels by level.
    public final Channel t = new Channel(), u = new Channel(), v = new Channel(), w = new Channel(),
            x = new Channel(), y = new Channel(), z = new Channel();
    public static class Channel extends U6.b_2 {
        public void b(String message) {
        }
        public void c(String message, Object value) {
        }
    }
}
