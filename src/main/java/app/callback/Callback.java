/*
 * One method receives the reply as an untyped array of arguments.
 */
package app.callback;

/**
 * Receives the reply of a socket emit or of a page request.
 */
public interface Callback {
    void onResult(Object[] args);
}
