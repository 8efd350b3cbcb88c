// Skeleton stand-in for a kotlin lambda (Function1) under a renamed name, a library internal that the app's jobs never run:
// only the members app.tls.TaggedHolder calls, with trivial bodies.
package functions;

public class Callback {
    public void call(enhancement.MethodBuilder p0) {
        
    }
}
