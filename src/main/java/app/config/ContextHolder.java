/*
 * Wraps a context together with its application context and a kind number. It reads the
 * data-collector settings from the SDK preferences and falls back to a default DataCollector when
 * nothing is stored.
 */
package app.config;

import android.content.Context;

import analytics.config.DataCollector;
import app.campaign.SdkUtils;

/**
 * A context of the SDK, with the data-collector settings stored by the remote config under the
 * SDK preference "data_collector".
 */
public final class ContextHolder {
    public final Context context;
    public final Context appContext;
    public final int kind;

    public ContextHolder(Context context, int kind) {
        this.context = context;
        this.appContext = context.getApplicationContext();
        this.kind = kind;
    }

    public ContextHolder(Context context) {
        // kind defaults to 0.
        this(context, 0);
    }

    /** The stored data-collector settings, or the defaults when none are stored. */
    public DataCollector getSettings() {
        // Reads through context as it was given, not through appContext.
        String json = SdkUtils.getStringPreference(context, "data_collector", null);
        return json != null ? SdkUtils.parseDataCollector(json) : new DataCollector();
    }

    public DataCollector getConfig() {
        // Gives the same result as getSettings.
        return getSettings();
    }
}
