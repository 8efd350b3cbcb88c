// Stand-in for Firebase's FirebaseMessagingRegistrar (a host service), whose component lambda the
// code calls under the obfuscated name a: the messaging stand-in.
package com.google.firebase.messaging;

import app.components.ServiceRegistry;

public class FirebaseMessagingRegistrar {
    public static Object a(ServiceRegistry container) {
        return FirebaseMessaging.c();
    }
}
