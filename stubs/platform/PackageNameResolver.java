// Stand-in for the Facebook SDK's app-name helper (renamed): the application's package name.
package platform;

import android.content.Context;

public final class PackageNameResolver {
    private PackageNameResolver() {
    }

    public static String resolve(Context context) {
        return context.getPackageName();
    }
}
