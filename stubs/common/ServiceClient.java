// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package common;

public class ServiceClient {
    public Object getScopes() {
        return null;
    }
    public common.ConnectionFailureListener failureListener;
    public void requestService(Object p0, Object p1) {
        
    }
}
