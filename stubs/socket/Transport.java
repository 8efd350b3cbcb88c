package socket;

import emitter.EventCallback;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the socket client's event emitter (its socket and transports): on registers a
 * listener for an event name.
 */
public class Transport {
    public final Map<String, List<EventCallback>> listeners = new ConcurrentHashMap<>();

    public Transport on(String event, EventCallback fn) {
        listeners.computeIfAbsent(event, key -> new CopyOnWriteArrayList<>()).add(fn);
        return this;
    }
}
