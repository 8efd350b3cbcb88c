// Skeleton stand-in for a Play services client internal (renamed) that MultiRoleAdapter calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package common;

public interface ConnectionFailureListener {
    void onConnectionFailed(gms.ConnectionStatus p0);
}
