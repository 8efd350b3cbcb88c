/*
 * Keeps one JSON object in the SDK preference "qg_lead_gen_notifications" that maps each
 * notification id, as text, to the milliseconds when it was saved. Saving the same id again
 * overwrites its time. Any failure, such as stored text that does not parse, is only logged and
 * nothing is written.
 */
package app.campaign;

import android.content.Context;

import org.json.JSONObject;

import app.logging.Logger3;

/**
 * Remembers the campaigns whose lead form the user sent, with the time it was sent.
 */
public final class LeadGenStore {
    private LeadGenStore() {
    }

    public static void save(Context context, long notificationId) {
        try {
            String stored = SdkUtils.getSdkPreferences(context).getString("qg_lead_gen_notifications", null);
            JSONObject sent = stored != null ? new JSONObject(stored) : new JSONObject();
            sent.put(String.valueOf(notificationId), System.currentTimeMillis());
            SdkUtils.setStringPreference(context, "qg_lead_gen_notifications", sent.toString());
        } catch (Throwable th) {
            Logger3.logger.error(th, "save lead gen failed: %d", notificationId);
        }
    }
}
