// Stand-in for the Facebook SDK's billing listener proxy handler (renamed): a call of the
// listener runs the given Runnable (mode 0), or the one held in a one-element array (mode 1).
package app.util3;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ProxyArgsHandler implements InvocationHandler {
    public final Object call;
    public final Object callback;
    public final int mode;

    public ProxyArgsHandler(Object call, Object callback, int mode) {
        this.call = call;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            return null;
        }
        Object runnable = mode == 0 ? callback : ((Object[]) callback)[0];
        ((Runnable) runnable).run();
        return null;
    }
}
