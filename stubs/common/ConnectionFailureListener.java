// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package common;

public interface ConnectionFailureListener {
    void onConnectionFailed(gms.ConnectionStatus p0);
}
