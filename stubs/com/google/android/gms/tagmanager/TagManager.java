// Stand-in for Google Tag Manager (com.google.android.gms.tagmanager.TagManager), a host service.
// There is no container server here: a container load answers, on the main thread, with a holder
// of the container id it was asked for and no tags.
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseApp;

import callback.TaskCallback;

public final class TagManager {
    private static TagManager instance;
    private boolean verbose;

    public static synchronized TagManager getInstance(Context context) {
        FirebaseApp.initializeApp(context);
        if (instance == null) {
            instance = new TagManager();
        }
        return instance;
    }

    public void setVerboseLoggingEnabled(boolean enabled) {
        verbose = enabled;
    }

    public ContainerHolder loadContainerPreferNonDefault(String containerId, int defaultContainerResourceId) {
        if (verbose) {
            Log.v("GoogleTagManager", "Loading container " + containerId);
        }
        // defaultContainerResourceId is ignored; Tag Manager falls back to that bundled default
        // container when no saved or network one is available.
        return new ContainerHolder(containerId);
    }

    /** The loaded container, also its own pending result. */
    public static final class ContainerHolder {
        public final String containerId;

        ContainerHolder(String containerId) {
            this.containerId = containerId;
        }

        public void setResultCallback(TaskCallback callback) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(this));
        }
    }
}
