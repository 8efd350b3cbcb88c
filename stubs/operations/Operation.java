// Skeleton stand-in for an operation applied to a target, whose results are collected under a renamed name, a library internal that the app's jobs never
// run: only the members app.tls.TaggedHolder calls, with trivial bodies.
package operations;

public class Operation {
    public Object applyTo(targets.SessionTarget target) {
        return null;
    }
}
