// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package tlscore;

public class AlertException extends java.io.IOException {
    public AlertException(short p0, Object p1, Object p2) {
    }
    public AlertException() {
    }
    public AlertException(short p0, Object p1, RuntimeException p2) {
    }
}
