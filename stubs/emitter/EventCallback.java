package emitter;

/**
 * Stands in for the socket client's event-listener interface: called with an event's arguments.
 */
public interface EventCallback {
    void call(Object... args);
}
