// Stand-in for Firebase's FirebaseInstallationsRegistrar (a host service), whose component lambda
// the code calls under the obfuscated name a: the installations stand-in.
package com.google.firebase.installations;

import app.components.ServiceRegistry;

public class FirebaseInstallationsRegistrar {
    public static Object a(ServiceRegistry container) {
        return FirebaseInstallations.getInstance();
    }
}
