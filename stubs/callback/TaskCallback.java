// Stand-in for Play services' ResultCallback (com.google.android.gms.common.api.ResultCallback),
// which the code calls under this renamed name.
package callback;

public interface TaskCallback {
    void onResult(Object result);
}
