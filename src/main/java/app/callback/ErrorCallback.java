/*
 * One method receives the error that made the send fail.
 */
package app.callback;

/** Told when a send of the SDK's batched data failed. */
public interface ErrorCallback {
    void onError(Throwable error);
}
