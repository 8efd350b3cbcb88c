// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessaging), a host
// service: getToken (e) gives this install's registration token, which it makes once
// ("<installation id>:<random part>") and keeps in the app's preferences.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;

import tasks.Task;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    /** getInstance under its obfuscated name. */
    public static synchronized FirebaseMessaging c() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** getToken under its obfuscated name. */
    public Task e() {
        try {
            SharedPreferences prefs = FirebaseApp.getInstance().applicationContext
                    .getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
            synchronized (this) {
                String token = prefs.getString("token", null);
                if (token == null) {
                    String fid = (String) FirebaseInstallations.getInstance().getId().getResult();
                    token = fid + ":" + FirebaseInstallations.randomId(105);
                    prefs.edit().putString("token", token).apply();
                }
                return Task.forResult(token);
            }
        } catch (RuntimeException e) {
            return Task.forException(e);
        }
    }
}
