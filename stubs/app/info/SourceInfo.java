// Skeleton stand-in for a Firebase components internal (renamed) that CallbackDispatcher calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package app.info;

public class SourceInfo {
    public SourceInfo(String p0, String p1) {
    }
    public SourceInfo() {
    }
}
