// Skeleton stand-in for kotlin-reflect's SimpleType under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package y6;

public class A_2 extends w_2 {
}
