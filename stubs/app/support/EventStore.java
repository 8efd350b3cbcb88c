// Stand-in for a library class that CallbackDispatcher calls under this renamed name: only the members the code calls.
package app.support;

public class EventStore {
    public Object storage;
    public Object sink;
}
