// Stand-in for a renamed Play services / Kakao SDK class as app.ipc.ServiceCallbackHandler calls it:
// only the called members (host services: they hold state and do the framework calls, nothing more).
package connection;

/** Identifies a service binding: the service package and action. */
public class ConnectionKey {
    public final String packageName;
    public final String action;

    public ConnectionKey(String packageName, String action) {
        this.packageName = packageName;
        this.action = action;
    }

    @Override
    public String toString() {
        return packageName + "/" + action;
    }
}
