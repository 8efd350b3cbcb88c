/*
 * Fetches the advertising id off the main thread, where the Play services call may block. It saves
 * the id through the given editor, then hands control back to the activity's UI thread for the
 * analytics setup step.
 */
package app.bridge2;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import kr.co.wellevel.commerce.core.MainActivity;

/**
 * Worker-thread job of MainActivity, by kind; 8 reads the device's advertising id, stores it in the
 * secure preferences as "__ADID", then has the activity set up analytics (MainActivityTask 3).
 */
public final class AdvertisingIdTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public AdvertisingIdTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        MainActivity activity = (MainActivity) target;
        SharedPreferences.Editor editor = (SharedPreferences.Editor) payload;
        String adId = null;
        try {
            // Any exception leaves adId null, and putString with null removes "__ADID" rather than
            // storing a value.
            adId = AdvertisingIdClient.getAdvertisingIdInfo(activity.getApplicationContext()).getId();
        } catch (Exception ex) {
            Log.w("MainActivity", "advertising id not available", ex);
        }
        editor.putString("__ADID", adId);
        editor.apply();
        // Runs whether or not the id was read.
        activity.runOnUiThread(new MainActivityTask(activity, 3));
    }
}
