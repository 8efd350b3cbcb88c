/*
 * Receives three kinds of events for MainActivity. Pull to refresh reloads the WebView. A
 * completed task result becomes the user id and is passed on to analytics. Activity results become
 * a Uri array for the pending WebView file chooser callback. The mode picks how activity results
 * are read: 1 for a picker, 0 for a camera photo, and any other value for a general picker. Each
 * result path clears filePathCallback after answering, so a file chooser request is answered at
 * most once.
 */
package app.bridge2;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.ValueCallback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.internal.measurement.a0_2;
import com.google.android.gms.internal.measurement.j0_2;

import kr.co.wellevel.commerce.core.MainActivity;

/**
 * Handles the pull to refresh (onRefresh, mode 0), the client-id task result (onComplete) and activity
 * results (onActivityResult) for MainActivity.
 */
public final class MainActivityResultHandler implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<ActivityResult>, com.google.android.gms.tasks.OnCompleteListener {

    public final int mode;
    public final MainActivity activity;

    public MainActivityResultHandler(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Pull to refresh reloads the page, then the spinner is put away.
        if (activity.webView != null) {
            activity.webView.reload();
        }
        // The spinner is stopped even when there is no WebView to reload.
        activity.mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        if (!task.isSuccessful()) {
            // On failure, userId is set to the literal "falil" and analytics receives nothing.
            activity.userId = "falil";
            return;
        }
        // The task result must be a String, or this cast throws a ClassCastException.
        String clientId = activity.userId = (String) task.getResult();
        // Hands the id to analytics under "client_id".
        j0_2 analyticsProxy = activity.analytics.a;
        analyticsProxy.b(new a0_2(analyticsProxy, null, "client_id", clientId, false));
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (this.mode) {
            case 1: {
                // A result code of -1 is Activity.RESULT_OK. A single data URI takes precedence
                // over ClipData; picking three files, for example, returns a ClipData and gives a
                // three-element array.
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    Uri[] uris;
                    if (data != null && data.getData() != null) {
                        uris = new Uri[]{data.getData()};
                    } else if (data != null && data.getClipData() != null) {
                        ClipData clipData = data.getClipData();
                        uris = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            uris[i] = clipData.getItemAt(i).getUri();
                        }
                    } else {
                        // An OK result that carries no data still answers the callback, with null,
                        // as a cancel would.
                        uris = null;
                    }
                    ValueCallback callback = activity.filePathCallback;
                    if (callback != null) {
                        callback.onReceiveValue(uris);
                        activity.filePathCallback = null;
                    }
                } else {
                    // A cancelled or failed result answers null, so the WebView's request still
                    // receives exactly one reply.
                    ValueCallback callback = activity.filePathCallback;
                    if (callback != null) {
                        callback.onReceiveValue(null);
                        activity.filePathCallback = null;
                    }
                }
                return;
            }
            case 0:
                // The camera writes the photo to photoUri (EXTRA_OUTPUT) and returns no data, so
                // the photo itself is the file chosen.
                if (result.getResultCode() == -1 && activity.photoUri != null
                        && (result.getData() == null || result.getData().getData() == null)) {
                    if (activity.filePathCallback != null) {
                        activity.filePathCallback.onReceiveValue(new Uri[]{activity.photoUri});
                        activity.filePathCallback = null;
                    }
                    return;
                }
            // Case 0 falls through to here when its photo condition fails, for example when the
            // capture is cancelled or the camera returns a data URI. That result is then read like
            // a picker result.
            default: {
                String tag = MainActivity.TAG;
                // With no pending callback, the result is dropped.
                if (activity.filePathCallback != null) {
                    Uri[] uris;
                    if (result.getResultCode() == -1) {
                        Intent data = result.getData();
                        if (data != null && data.getData() != null) {
                            uris = new Uri[]{data.getData()};
                            Log.d(tag, "File selected: " + data.getData().toString());
                        } else if (data != null && data.getClipData() != null) {
                            ClipData clipData = data.getClipData();
                            uris = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                uris[i] = clipData.getItemAt(i).getUri();
                            }
                            Log.d(tag, "Multiple files selected: " + clipData.getItemCount());
                        } else {
                            uris = null;
                        }
                    } else {
                        uris = null;
                    }
                    activity.filePathCallback.onReceiveValue(uris);
                    activity.filePathCallback = null;
                }
                return;
            }
        }
    }

}
