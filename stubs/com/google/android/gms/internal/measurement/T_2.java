// Stand-in for a Firebase Analytics measurement call (internal.measurement.T_2): kind 1 sets the
// default event parameters (setDefaultEventParameters).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class T_2 implements Runnable {
    public final j0_2 client;
    public final Bundle params;
    public final int kind;

    public T_2(j0_2 client, Bundle params, int kind) {
        this.client = client;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Replaces all defaults; Firebase adds to the existing ones.
        client.defaultParameters.clear();
        if (params != null) {
            client.defaultParameters.putAll(params);
        }
    }
}
