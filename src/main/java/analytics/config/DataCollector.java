/*
 * Settings for data collection: a batch interval, a deep link attribution window, two flags and an
 * optional asiField string. The no-argument constructor and parse share the defaults 15, 0, false,
 * false and null. toJson writes the same key names parse reads, so a written object parses back to
 * an equal value.
 */
package analytics.config;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class DataCollector {

    public final long batchInterval;

    public final long deepLinkAttributionWindow;

    public final boolean trackInstallReferrer;

    public final boolean appendAdvertisingId;

    public final String asiField;

    public DataCollector() {
        // Defaults are batchInterval 15, deepLinkAttributionWindow 0, both flags false and
        // asiField null; parse falls back to the same values key by key.
        this(15L, 0L, false, false, null);
    }

    /** Reads the stored "data_collector" JSON; missing keys, or unreadable JSON, give the defaults. */
    public static DataCollector parse(String json) {
        JSONObject o;
        try {
            // Unreadable JSON yields the default object rather than an exception or null, unlike
            // AnalyticsSettings.parse.
            o = new JSONObject(json);
        } catch (JSONException e) {
            return new DataCollector();
        }
        // Each key is read on its own, so a partial object keeps the values it has and defaults
        // the rest. For example, {"batchInterval": 30} gives 30, 0, false, false, null. A value
        // that optLong or optBoolean cannot convert also falls back to its default.
        return new DataCollector(o.optLong("batchInterval", 15L), o.optLong("deepLinkAttributionWindow", 0L),
                o.optBoolean("trackInstallReferrer", false), o.optBoolean("appendAdvertisingId", false),
                o.isNull("asiField") ? null : o.optString("asiField"));
    }

    public DataCollector(long batchInterval, long deepLinkAttributionWindow, boolean trackInstallReferrer, boolean appendAdvertisingId, String asiField) {
        this.batchInterval = batchInterval;
        this.deepLinkAttributionWindow = deepLinkAttributionWindow;
        this.trackInstallReferrer = trackInstallReferrer;
        this.appendAdvertisingId = appendAdvertisingId;
        this.asiField = asiField;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject()

            .put("batchInterval", batchInterval)
            .put("deepLinkAttributionWindow", deepLinkAttributionWindow)
            .put("trackInstallReferrer", trackInstallReferrer)
            .put("appendAdvertisingId", appendAdvertisingId)
            .put("asiField", asiField);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DataCollector)) {
            return false;
        }
        DataCollector other = (DataCollector) o;
        if (batchInterval != other.batchInterval) {
            return false;
        }
        if (deepLinkAttributionWindow != other.deepLinkAttributionWindow) {
            return false;
        }
        if (trackInstallReferrer != other.trackInstallReferrer) {
            return false;
        }
        if (appendAdvertisingId != other.appendAdvertisingId) {
            return false;
        }
        return Objects.equals(asiField, other.asiField);
    }

    @Override
    public int hashCode() {
        // The hash chains the five fields in declaration order with multiplier 31, counting
        // booleans as 1 or 0 and a null asiField as 0.
        int result = Long.hashCode(batchInterval) * 31;
        result = (Long.hashCode(deepLinkAttributionWindow) + result) * 31;
        result = (result + (trackInstallReferrer ? 1 : 0)) * 31;
        result = (result + (appendAdvertisingId ? 1 : 0)) * 31;
        return result + (asiField == null ? 0 : asiField.hashCode());
    }

    @Override
    public String toString() {
        return "DataCollector(batchInterval=" + batchInterval + ", deepLinkAttributionWindow=" + deepLinkAttributionWindow
                + ", trackInstallReferrer=" + trackInstallReferrer + ", appendAdvertisingId=" + appendAdvertisingId
                + ", asiField=" + asiField + ")";
    }
}
