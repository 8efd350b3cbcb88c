// Skeleton stand-in for kotlin-reflect's DFS.Neighbors under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package H6;

public interface a_2 {
    Iterable k(Object node);
}
