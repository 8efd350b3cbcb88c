// Skeleton stand-in for kotlin-reflect's PropertySetterDescriptor under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package L5;

public class K_2 implements I5.t_2 {
}
