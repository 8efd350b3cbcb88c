// Stand-in for Firebase's TransportRegistrar (a host service), whose component lambda the code calls
// under the obfuscated name a. Google datatransport is not part of this app, so it makes no
// TransportFactory.
package com.google.firebase.datatransport;

import app.components.ServiceRegistry;

public class TransportRegistrar {
    public static Object a(ServiceRegistry container) {
        return null;
    }
}
