// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package Y2;

public class H_2 {
    // campaign (ActivityLifecycleRouter mode 2): the verbose (A) and error (s) channels.
    public final Channel A = new Channel();
    public final Channel s = new Channel();
    public static class Channel {
        public void b(String message) {
        }
        public void c(String message, Object value) {
        }
    }
}
