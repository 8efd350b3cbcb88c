// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package http;

public class ActivityHolder {
    public ActivityHolder(http.TripleHolder p0) {
    }
    public ActivityHolder() {
    }
}
