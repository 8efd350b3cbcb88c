// Stand-in for the support library's android.support.v4.app.ActivityOptionsCompat: hands on to androidx's.
package android.support.v4.app;

public class ActivityOptionsCompat extends androidx.core.app.ActivityOptionsCompat {
    protected ActivityOptionsCompat() {
    }
}
