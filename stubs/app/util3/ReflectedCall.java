// Stand-in for the Facebook SDK's reflective Play Billing query (renamed): the billing client's
// receiver, the method to call and its declaring class, the listener interface the proxy
// implements, and the converter of its arguments. Play Billing is not in this app, so nothing
// creates one.
package app.util3;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class ReflectedCall {
    public Object receiver;
    public Class<?> declaringClass;
    public Method callMethod;
    public Class<?> interfaceClass;
    public Converter converter;
    /** The purchase-history record's class and its JSON getter (ProxyHandler reads each record). */
    public Class<?> itemClass;
    public Method itemMethod;
    /** The purchase caches by product id, shared by all calls. */
    public static final WebViewHolder companion = new WebViewHolder();

    /** Runs a billing request (the billing client is taken as connected). */
    public void runTask(Runnable task) {
        task.run();
    }

    /** Builds the call's first argument from the product type and ids. */
    public interface Converter {
        Object convert(ReflectedTarget target, ArrayList<?> ids);
    }
}
