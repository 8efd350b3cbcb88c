// Skeleton stand-in for a result list under a renamed name, a library internal that the app's jobs never
// run: only the members app.tls.TaggedHolder calls, with trivial bodies.
package results;

public class ResultCollection extends java.util.ArrayList<Object> {
}
