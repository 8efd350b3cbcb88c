// Stand-in for FirebaseApp (a host service) as the heartbeat component reads it (renamed): its
// persistence key, the app name.
package core;

public class AppInstance {
    public final String name = "[DEFAULT]";

    public String getKey() {
        return name;
    }
}
