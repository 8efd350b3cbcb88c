// Stand-in for a Firebase Analytics measurement call (internal.measurement.W_2): kind 0 switches
// analytics collection on or off (setAnalyticsCollectionEnabled).
package com.google.android.gms.internal.measurement;

public final class W_2 implements Runnable {
    public final j0_2 client;
    public final Boolean enabled;
    public final int kind;

    public W_2(j0_2 client, Boolean enabled, int kind) {
        this.client = client;
        this.enabled = enabled;
        this.kind = kind;
    }

    @Override
    public void run() {
        client.collectionEnabled = Boolean.TRUE.equals(enabled);
    }
}
