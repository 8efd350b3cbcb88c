/*
 * Mutable holder of a result code and data. updateTimestamp records the current wall-clock time in
 * milliseconds.
 */
package session;

/**
 * The result ActivityMyLgId finishes with, and when it last started or finished.
 */
public final class ActivityResult {
    public int resultCode;
    public Object data;
    public long timestamp;

    public void updateTimestamp() {
        timestamp = System.currentTimeMillis();
    }
}
