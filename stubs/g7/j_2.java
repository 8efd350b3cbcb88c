// Skeleton stand-in for Picasso's executor under a renamed name, a library internal that the app's jobs never run:
// only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package g7;

public enum j_2 {
}
