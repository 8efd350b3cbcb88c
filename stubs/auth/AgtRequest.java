// Skeleton stand-in for a Kakao SDK internal (renamed) that MultiRoleAdapter calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package auth;

public class AgtRequest {
    public void complete(Object p0, Throwable p1) {
        
    }
}
