// Skeleton stand-in for kotlin-reflect's FunctionDescriptor under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package I5;

public interface t_2 {
}
