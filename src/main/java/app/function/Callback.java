/*
 * A single-method hook: handle receives one value and may return a result.
 */
package app.function;

/** A callback that gets one value, such as a parsed response or the error of a request. */
public interface Callback {
    Object handle(Object value);
}
