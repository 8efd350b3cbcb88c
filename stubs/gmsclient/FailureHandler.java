// Skeleton stand-in for a Play services client internal (renamed) that MultiRoleAdapter calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package gmsclient;

public class FailureHandler {
    public void onConnectionFailed(gms.ConnectionStatus p0) {
        
    }
}
