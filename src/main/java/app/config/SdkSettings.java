/*
 * Copies the user server's "settings" object into the SDK preferences in one editor batch, keeping
 * each key's name. It also holds the background-job switch, its interval in minutes and its mode
 * as static fields.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;

import org.json.JSONObject;

import app.campaign.SdkUtils;

/**
 * Settings of the SDK: the background job (push booster) of the remote config, and the SDK
 * preferences the user server sends in its "settings" object (such as "fal" or
 * "aiq_geofencing_capable").
 */
public final class SdkSettings {
    public static boolean jobEnabled;
    public static long jobIntervalMinutes;
    public static int jobMode;

    private SdkSettings() {
    }

    /** Writes each value of the response's "settings" object to the SDK preference of its name. */
    public static void update(Context context, JSONObject response) {
        JSONObject settings = response.optJSONObject("settings");
        // A response with no "settings" object leaves the preferences untouched.
        if (settings == null) {
            return;
        }
        SharedPreferences.Editor editor = SdkUtils.getSdkPreferences(context).edit();
        for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = settings.opt(key);
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer || value instanceof Long) {
                // Integers are widened and stored as longs, so readers must use getLong. Doubles,
                // nested objects, arrays and JSON nulls are skipped.
                editor.putLong(key, ((Number) value).longValue());
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            }
        }
        // apply commits all keys together and writes them to disk asynchronously.
        editor.apply();
    }
}
