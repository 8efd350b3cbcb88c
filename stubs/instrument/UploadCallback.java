// Stand-in for a library class that ReportingTask calls under this renamed name: only the members the code calls.
package instrument;

public class UploadCallback {
    public UploadCallback(instrument.InstrumentData p0, int p1) {
    }
    public UploadCallback() {
    }
    public UploadCallback(java.util.ArrayList p0, int p1) {
    }
}
