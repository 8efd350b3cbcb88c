// Stand-in for the Facebook SDK's application-context holder (renamed): the running Application
// (as the framework's ActivityThread knows it), and its id.
package sdk;

import android.content.Context;

public class AppContextProvider {
    public static final AppContextProvider INSTANCE = new AppContextProvider();

    public static Context get() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static Context getContext() {
        return get();
    }

    public static Context getApplicationContext() {
        return get();
    }

    public static String getApplicationId() {
        Context context = get();
        return context == null ? null : context.getPackageName();
    }
}
