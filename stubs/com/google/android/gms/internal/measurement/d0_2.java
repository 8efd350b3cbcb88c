// Stand-in for a Firebase Analytics measurement call (internal.measurement.d0_2): logs one event
// with its parameters (logEvent).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class d0_2 implements Runnable {
    public final j0_2 client;
    public final String origin;
    public final String appId;
    public final String name;
    public final Bundle params;
    public final boolean fromApp;
    public final boolean checkName;

    public d0_2(j0_2 client, String origin, String appId, String name, Bundle params, boolean fromApp, boolean checkName) {
        this.client = client;
        this.origin = origin;
        this.appId = appId;
        this.name = name;
        this.params = params;
        this.fromApp = fromApp;
        this.checkName = checkName;
    }

    @Override
    public void run() {
        client.logEvent(name, params);
    }
}
