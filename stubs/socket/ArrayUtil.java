package socket;

import emitter.EventCallback;

/**
 * Stands in for the socket client's listener that a transport-upgrade probe runs when the probed
 * transport opens.
 */
public interface ArrayUtil extends EventCallback {
}
