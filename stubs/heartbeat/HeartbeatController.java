// Stand-in for a library class that ReportingTask calls under this renamed name: only the members the code calls.
package heartbeat;

public class HeartbeatController {
    public HeartbeatController(android.content.Context p0, Object p1, Object p2, Object p3) {
    }
    public HeartbeatController() {
    }
}
