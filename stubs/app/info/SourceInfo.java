// Stand-in for a library class that CallbackDispatcher calls under this renamed name: only the members the code calls.
package app.info;

public class SourceInfo {
    public SourceInfo(String p0, String p1) {
    }
    public SourceInfo() {
    }
}
