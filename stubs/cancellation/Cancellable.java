// Skeleton stand-in for an androidx fragment internal (renamed) that CallbackAdapter calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package cancellation;

public interface Cancellable {
}
