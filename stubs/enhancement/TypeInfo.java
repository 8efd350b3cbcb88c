// Skeleton stand-in for kotlin-reflect's enhanced type info under a renamed name, a library internal that the app's jobs never run:
// only the members app.tls.TaggedHolder calls, with trivial bodies.
package enhancement;

public class TypeInfo {
}
