// Skeleton stand-in for kotlin-reflect's PropertyGetterDescriptor under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package L5;

public class L_2 implements I5.t_2 {
}
