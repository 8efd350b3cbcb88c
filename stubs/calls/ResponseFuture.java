// Skeleton stand-in for a Retrofit internal class (renamed) that CallbackAdapter's call adapters call: only the
// called members, for library code the app's jobs never run.
package calls;

/** The CompletableFuture the call adapter completes. */
public class ResponseFuture extends java.util.concurrent.CompletableFuture {
}
