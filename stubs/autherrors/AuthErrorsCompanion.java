// Skeleton stand-in for the Kakao SDK's AuthErrors companion (renamed) that MultiRoleAdapter's AGT request
// callback calls: sign-in host library internals the app's jobs never run.
package autherrors;

public class AuthErrorsCompanion {
    public static Throwable fromHttpError(http.ActivityHolder response) {
        return new RuntimeException("auth error");
    }
}
