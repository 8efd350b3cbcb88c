// Stand-in for a library class that ReportingTask calls under this renamed name: only the members the code calls.
package platform;

public class InfoPublisher {
    public InfoPublisher(java.util.Set p0, Object p1) {
    }
    public InfoPublisher() {
    }
}
