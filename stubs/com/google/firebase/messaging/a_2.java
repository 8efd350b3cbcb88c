// Stand-in for Firebase's (old) FirebaseMessaging under its obfuscated name, a host service:
// a() = getInstance, a(topic) = subscribeToTopic on the default instance; it keeps the topics subscribed.
package com.google.firebase.messaging;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class a_2 {
    private static a_2 instance;
    public final Set<String> topics = new CopyOnWriteArraySet<>();

    public static synchronized a_2 a() {
        if (instance == null) instance = new a_2();
        return instance;
    }

    public static void a(String topic) {
        a().topics.add(topic);
    }
}
