// Skeleton stand-in for a Google datatransport internal (renamed) that CallbackDispatcher calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package app.support;

public class EventStore {
    public Object storage;
    public Object sink;
}
