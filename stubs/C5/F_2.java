// Skeleton stand-in for kotlin-reflect's KDeclarationContainerImpl under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package C5;

public class F_2 {
}
