// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package auth;

public class AgtRequest {
    public void complete(Object p0, Throwable p1) {
        
    }
}
