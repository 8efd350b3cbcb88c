// Skeleton stand-in for BouncyCastle JSSE's SSLEngine reflection helper under a renamed name, a library internal that the app's jobs never run:
// only the members app.tls.TaggedHolder calls, with trivial bodies.
package jsse;

public class EngineUtil {
    public static java.lang.reflect.Method parametersMethod;
    public static java.lang.reflect.Method sessionMethod;
}
