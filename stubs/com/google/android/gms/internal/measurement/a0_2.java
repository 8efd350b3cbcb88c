// Stand-in for a Firebase Analytics measurement call (internal.measurement.a0_2): sets one user
// property (setUserProperty); a null value removes it.
package com.google.android.gms.internal.measurement;

public final class a0_2 implements Runnable {
    public final j0_2 client;
    public final String origin;
    public final String name;
    public final Object value;
    public final boolean fromOrigin;

    public a0_2(j0_2 client, String origin, String name, Object value, boolean fromOrigin) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.fromOrigin = fromOrigin;
    }

    @Override
    public void run() {
        if (value == null) {
            client.userProperties.remove(name);
        } else {
            client.userProperties.put(name, value);
        }
    }
}
