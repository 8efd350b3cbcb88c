// Stand-in for the Firebase Analytics measurement client (internal.measurement.j0_2), a host
// service: it runs the calls queued on it (b) in order and keeps what they hand it.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class j0_2 {
    public final Bundle defaultParameters = new Bundle();
    public final Map<String, Object> userProperties = new LinkedHashMap<>();
    /** Events logged while collection was on: name and parameters. */
    public final List<Pair<String, Bundle>> events = new ArrayList<>();
    public boolean collectionEnabled = true;
    public String userId;

    /** Runs one queued measurement call. */
    public synchronized void b(Runnable call) {
        call.run();
    }

    void logEvent(String name, Bundle params) {
        if (!collectionEnabled) {
            return;
        }
        Bundle all = new Bundle(defaultParameters);
        if (params != null) {
            all.putAll(params);
        }
        // Events stay only in this list; Firebase Analytics stores them on the device and uploads
        // them.
        events.add(new Pair<>(name, all));
        Log.i("FA", "Logging event: " + name + ", params: " + all);
    }
}
