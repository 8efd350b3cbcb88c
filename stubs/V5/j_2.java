// Skeleton stand-in for kotlin-reflect's Java class descriptor under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package V5;

public class j_2 {
}
