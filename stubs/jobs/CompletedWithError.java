// Stand-in for kotlinx.coroutines' CompletedExceptionally (internal there, so renamed here): the failure of a coroutine.
package jobs;

public class CompletedWithError {
    public final Throwable cause;

    /**
     * handled is dropped; kotlinx.coroutines records it.
     */
    public CompletedWithError(Throwable cause, boolean handled) {
        this.cause = cause;
    }
}
