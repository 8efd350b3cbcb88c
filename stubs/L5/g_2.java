// Skeleton stand-in for a kotlin-reflect descriptor under a renamed name, a library internal that the app's jobs never run:
// only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package L5;

public class g_2 {
}
