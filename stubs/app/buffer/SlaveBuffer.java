// Stand-in for a library class that CallbackDispatcher calls under this renamed name: only the members the code calls.
package app.buffer;

public class SlaveBuffer {
    public Object chunk;
    public Object file;
    public Runnable onReady;
}
