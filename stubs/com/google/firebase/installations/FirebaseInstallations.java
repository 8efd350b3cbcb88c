// Stand-in for Firebase Installations (com.google.firebase.installations.FirebaseInstallations), a
// host service: it makes one random id for this app install (22 characters of URL-safe base64, as
// the real one) and keeps it in the app's preferences.
package com.google.firebase.installations;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;

import com.google.android.gms.tasks.Task;

public final class FirebaseInstallations {
    private static FirebaseInstallations instance;
    private final SharedPreferences prefs;

    private FirebaseInstallations(Context context) {
        prefs = context.getSharedPreferences("com.google.firebase.installations", Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseInstallations getInstance() {
        if (instance == null) {
            instance = new FirebaseInstallations(FirebaseApp.getInstance().applicationContext);
        }
        return instance;
    }

    public synchronized Task getId() {
        String id = prefs.getString("fid", null);
        if (id == null) {
            id = randomId(16).substring(0, 22);
            prefs.edit().putString("fid", id).apply();
        }
        return Task.forResult(id);
    }

    /** URL-safe base64 of n random bytes, without padding. */
    public static String randomId(int n) {
        byte[] bytes = new byte[n];
        new SecureRandom().nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
