// Stand-in for the Facebook SDK's FacebookSdk (renamed), as app.reporting.ReportingTask and
// RateLimitedTask call it: the Facebook SDK is not set up in this app, so its flags stay off.
package sdk;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public class Sdk {
    public static final Sdk INSTANCE = new Sdk();
    public static boolean instrumentFlag;
    public static boolean reportFlag;
    public static boolean monitorFlag;

    public static Executor getExecutor() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }

    /**
     * Gives the package name, not the app id that FacebookSdk was configured with.
     */
    public static String getAppId() {
        return AppContextProvider.getApplicationId();
    }
}
