// Stand-in for Firebase's app object (com.google.firebase.FirebaseApp), a host service. As the
// real one it is set up by a content provider (FirebaseInitProvider, in the manifest) before the
// application starts; the Firebase stand-ins that are given a Context set it up too if that has
// not run. Its options are read from the string resources the google-services plugin would write
// (google_app_id, gcm_defaultSenderId, project_id, google_api_key); missing ones stay null.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp instance;

    public final Context applicationContext;
    public final FirebaseOptions options;

    private FirebaseApp(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        options = new FirebaseOptions(
                read(applicationContext, "google_app_id"),
                read(applicationContext, "gcm_defaultSenderId"),
                read(applicationContext, "project_id"),
                read(applicationContext, "google_api_key"));
    }

    private static String read(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context);
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }
}
