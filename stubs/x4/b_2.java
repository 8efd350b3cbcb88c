// Skeleton stand-in for ZXing's BitMatrix under a renamed name, a library internal that the app's jobs never run:
// only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package x4;

public class b_2 {
}
