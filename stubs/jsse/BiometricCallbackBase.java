// Stand-in for BouncyCastle JSSE's reflection helper under a renamed name: calls a no-argument method (app.tls.TaggedHolder
// reads getSSLParameters / getHandshakeSession of a foreign socket or engine this way).
package jsse;

import java.lang.reflect.Method;

public class BiometricCallbackBase {
    public static Object invoke(Object target, Method method) {
        try {
            return method.invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
