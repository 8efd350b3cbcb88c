// Skeleton stand-in for a Retrofit internal class (renamed) that CallbackAdapter's call adapters call: only the
// called members, for library code the app's jobs never run.
package errors;

/** KotlinNullPointerException thrown for a null body. */
public class NullResponseException extends NullPointerException {
    public NullResponseException(String message) {
        super(message);
    }
}
