// Skeleton stand-in for a trim-memory receiver under a renamed name, a library internal that the app's jobs never run:
// only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package F2;

public class e {
    public void a(int p0) {
        
    }
    public void b() {
        
    }
}
