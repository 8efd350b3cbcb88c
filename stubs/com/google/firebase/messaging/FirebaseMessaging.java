// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessaging), a host
// service: getToken (e) gives this install's registration token, which it makes once
// ("<installation id>:<random part>") and keeps in the app's preferences. The older app calls the old
// Firebase's getInstance and subscribeToTopic; the instance keeps the topics subscribed.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import com.google.android.gms.tasks.Task;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    public final Set<String> topics = new CopyOnWriteArraySet<>();

    /** getInstance under its obfuscated name. */
    public static synchronized FirebaseMessaging c() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public static FirebaseMessaging getInstance() {
        return c();
    }

    public void subscribeToTopic(String topic) {
        topics.add(topic);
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
