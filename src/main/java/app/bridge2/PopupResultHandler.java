/*
 * Forwards a finished popup's result to this activity. The result must carry a callback name under
 * "name"; its "data" extra, or "" when absent, goes with it to DispatchTask kind 5 on the UI
 * thread.
 */
package app.bridge2;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.campaign.DispatchTask;

import kr.co.wellevel.commerce.core.MainActivity;

/**
 * Result of a popup window (a MainActivity started by the page's showPopup): the popup's callback
 * in this page is called with the data the popup finished with (DispatchTask 5).
 */
public final class PopupResultHandler implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    public PopupResultHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        if (data == null) {
            return;
        }
        String name = data.getStringExtra("name");
        // With no name there is no callback to call, so the result is dropped.
        if (name == null || name.isEmpty()) {
            return;
        }
        String popupData = data.getStringExtra("data");
        activity.runOnUiThread(new DispatchTask(this, name, popupData != null ? popupData : "", 5));
    }
}
