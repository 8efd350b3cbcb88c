// Stand-in for a library class that ReportingTask calls under this renamed name: only the members the code calls.
package transport;

public class TransportContext {
    public static Object builder() {
        return null;
    }
}
