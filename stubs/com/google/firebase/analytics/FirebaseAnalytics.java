// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics), a host service.
// It keeps what the app hands it in its measurement client `a` (j0_2): default parameters, the
// collection switch, user id, user properties and the events logged. The app instance id comes
// from the Installations stand-in (FirebaseInstallations).
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.j0_2;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;

import com.google.android.gms.tasks.Task;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The measurement client the app queues its calls on. */
    public final j0_2 a;

    private FirebaseAnalytics() {
        a = new j0_2();
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        FirebaseApp.initializeApp(context);
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** getAppInstanceId: the Installations id of this app install. */
    public Task a() {
        return FirebaseInstallations.getInstance().getId();
    }

    public void setUserId(String id) {
        a.b(() -> a.userId = id);
    }

    /** setUserId under its obfuscated name. */
    public void b(String id) {
        setUserId(id);
    }
}
