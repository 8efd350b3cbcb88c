// Skeleton stand-in for kotlin-reflect's member index of a scope under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package L5;

public class p_2 {
    public Scope e;
    public Lookup b, c;

    public static void h(int code) {
    }

    /** The names holder: v computes the set of names. */
    public static class Scope {
        public t5.a_2 v;
    }

    /** A memoized lookup by name. */
    public interface Lookup {
        Object c(h6.e name);
    }
}
