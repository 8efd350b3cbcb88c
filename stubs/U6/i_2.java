// Skeleton stand-in for OkHttp's Call under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package U6;

public class i_2 {
}
