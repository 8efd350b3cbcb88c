package socket;

/**
 * Stands in for the socket client's transport, an event emitter like its socket.
 */
public class ActivityHolder extends Transport {
}
