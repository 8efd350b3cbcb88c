// Skeleton stand-in for engine.io's EngineIOException under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package A5;

public class a_2 extends Exception {
}
