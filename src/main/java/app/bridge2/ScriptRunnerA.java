package app.bridge2;

import android.content.Intent;

import app.campaign.DispatchTask;

import kr.co.wellevel.commerce.core.MainActivity;

/**
 * Result of a popup window (a MainActivity started by the page's showPopup): the popup's callback
 * in this page is called with the data the popup finished with (DispatchTask 5).
 */
public final class ScriptRunnerA implements androidx.activity.result.b_2 {
    public final MainActivity activity;

    public ScriptRunnerA(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d(Object result) {
        Intent data = ((androidx.activity.result.a_2) result).o;
        if (data == null) {
            return;
        }
        String name = data.getStringExtra("name");
        if (name == null || name.isEmpty()) {
            return;
        }
        String popupData = data.getStringExtra("data");
        activity.runOnUiThread(new DispatchTask(this, name, popupData != null ? popupData : "", 5));
    }
}
