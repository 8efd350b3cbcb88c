// Skeleton stand-in for an SDK task under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package J0;

public class B_2 implements Runnable {
    public B_2(Object owner, int kind) {
    }

    @Override
    public void run() {
    }
}
