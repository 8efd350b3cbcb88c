// Stand-in for the Play services client binding callback, called under this renamed name.
package common;

public interface ServiceBindingCallback {
    void onServiceBindingResult(gms.ConnectionStatus status);
}
