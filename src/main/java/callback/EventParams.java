/*
 * Base class for request callbacks that forwards each of the four calls to listener when it is set
 * and otherwise does nothing. A chain of EventParams therefore passes each call down until a null
 * listener ends it.
 */
package callback;

import errors.InitFailure;

/**
 * Listener of one SDK request: onStart, then onSuccess or onFailure, then onFinish. Each call is
 * handed on to the wrapped listener when there is one.
 */
public abstract class EventParams {
    /**
     * Assigned directly; while it is null every method here is a no-op.
     */
    public EventParams listener;

    public void onStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    public void onSuccess(Object result) {
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    public void onFailure(InitFailure failure, String errData, Throwable error) {
        if (listener != null) {
            listener.onFailure(failure, errData, error);
        }
    }

    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }
}
