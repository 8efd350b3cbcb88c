/*
 * Lazily creates the single shared SharedRuntime, together with its MainThreadHelper, using
 * double-checked locking on the class.
 */
package app.runtime;

import app.reporting2.ReportHelper;

import billing.BillingClientWrapper;

public final class SharedRuntime extends ReportHelper {
    public static final BillingClientWrapper lock = new BillingClientWrapper(1);
    public static volatile SharedRuntime instance;
    public MainThreadHelper handlerHelper;

    public static SharedRuntime getInstance() {
        // This fast path takes no lock; because the field is volatile, a published instance is
        // fully visible to other threads.
        if (SharedRuntime.instance != null) {
            return SharedRuntime.instance;
        }
        synchronized (SharedRuntime.class) {
            if (SharedRuntime.instance == null) {
                SharedRuntime secureHandler = new SharedRuntime();
                // The helper is set before the instance is published, so no caller ever sees a
                // null handlerHelper.
                secureHandler.handlerHelper = new MainThreadHelper();
                SharedRuntime.instance = secureHandler;
            }
        }
        return SharedRuntime.instance;
    }
}
