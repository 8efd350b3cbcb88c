package common;

import emitter.EventCallback;

/**
 * Stands in for the socket client's listener that a transport-upgrade probe runs when the socket
 * starts upgrading to another transport.
 */
public interface UpgradeHandler extends EventCallback {
}
