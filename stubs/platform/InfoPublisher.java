// Skeleton stand-in for Firebase's DefaultUserAgentPublisher (renamed; a host service's internal that
// the app's jobs never run): the called constructor only.
package platform;

import java.util.Set;

public class InfoPublisher {
    public final Set entries;
    public final Object registry;

    public InfoPublisher(Set entries, Object registry) {
        this.entries = entries;
        this.registry = registry;
    }
}
