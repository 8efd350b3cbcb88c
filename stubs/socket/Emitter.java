package socket;

import emitter.EventCallback;

/**
 * Stands in for the socket client's listener that a transport-upgrade probe reports its failure
 * reason to (see CloseCallback).
 */
public interface Emitter extends EventCallback {
}
