// Stand-in for a library class that ReportingTask calls under this renamed name: only the members the code calls.
package sdk;

public class RequestBatch {
    public RequestBatch(java.util.ArrayList p0) {
    }
    public RequestBatch() {
    }
}
