// Stand-in for the support library's android.support.v4.app.ActivityCompat: hands on to androidx's ActivityCompat.
package android.support.v4.app;

public class ActivityCompat extends androidx.core.app.ActivityCompat {
    protected ActivityCompat() {
    }
}
