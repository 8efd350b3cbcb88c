// Skeleton stand-in for kotlin's Unit under a renamed name, a library internal that the app's jobs never run:
// only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package h5;

public class o_2 {
}
