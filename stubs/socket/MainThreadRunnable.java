package socket;

/**
 * Stands in for the base type that the socket client's HandshakeData extends; no member of it
 * is called.
 */
public class MainThreadRunnable {
}
