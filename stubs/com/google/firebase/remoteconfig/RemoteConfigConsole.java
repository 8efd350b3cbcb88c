// Stand-in for the Firebase console's Remote Config template (a host service), kept minimal: there is
// no config server here, so a host publishes parameter values with publish() before the app starts,
// as one would in the console, and FirebaseRemoteConfig.fetchAndActivate fetches and activates what
// is published then. Values are strings; one template per process; clear() unpublishes them all.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public final class RemoteConfigConsole {
    private static final Map<String, String> template = new HashMap<>();

    private RemoteConfigConsole() {
    }

    public static synchronized void publish(String key, String value) {
        template.put(key, value);
    }

    public static synchronized void clear() {
        template.clear();
    }

    static synchronized Map<String, String> fetch() {
        return new HashMap<>(template);
    }
}
