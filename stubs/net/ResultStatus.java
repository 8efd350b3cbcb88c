// Skeleton stand-in for a Retrofit internal class (renamed) that CallbackAdapter's call adapters call: only the
// called members, for library code the app's jobs never run.
package net;

/** okhttp3 Response as Retrofit reads it (isSuccessful). */
public class ResultStatus {
    public boolean isSuccess() {
        return false;
    }
}
