// Skeleton stand-in for a library internal (renamed) that CallbackDispatcher calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package app.buffer;

public class SlaveBuffer {
    public Object chunk;
    public Object file;
    public Runnable onReady;
}
