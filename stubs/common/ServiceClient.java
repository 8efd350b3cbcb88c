// Skeleton stand-in for a Play services client internal (renamed) that MultiRoleAdapter calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package common;

public class ServiceClient {
    public Object getScopes() {
        return null;
    }
    public common.ConnectionFailureListener failureListener;
    public void requestService(Object p0, Object p1) {
        
    }
}
