/*
 * Holds the optional airis endpoint and rollbar settings and converts them to and from stored
 * JSON. parse turns a JSON string into the pair and toJson writes it back. A null part survives
 * the round trip, because toJson leaves that key out and parse reads a missing key as null.
 */
package analytics.config;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsSettings {

    public final AnalyticsEndpoint airis;

    public final RollbarConfig rollbar;

    public AnalyticsSettings( AnalyticsEndpoint airis,  RollbarConfig rollbar) {
        this.airis = airis;
        this.rollbar = rollbar;
    }

    /** Reads the stored "analytics" JSON: {airis: {api, domain, aggregation}, rollbar: {api}}; null when unreadable. */
    public static AnalyticsSettings parse(String json) {
        JSONObject o;
        try {
            // Text that is not a JSON object makes the constructor throw JSONException, which
            // becomes a null result instead of a thrown error.
            o = new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
        // optJSONObject gives null when a key is missing or is not an object, so either part of
        // the result may be null.
        JSONObject airis = o.optJSONObject("airis");
        JSONObject rollbar = o.optJSONObject("rollbar");
        // isNull is true for both a missing key and JSON null, so those cases give a null string.
        // A missing aggregation reads as 0.
        return new AnalyticsSettings(
                airis == null ? null : new AnalyticsEndpoint(airis.optLong("aggregation"), airis.isNull("api") ? null : airis.optString("api"), airis.isNull("domain") ? null : airis.optString("domain")),
                rollbar == null ? null : new RollbarConfig(rollbar.isNull("api") ? null : rollbar.optString("api")));
    }

    /**
     * org.json's put removes the key when the value is null, so a null part, or a null api or
     * domain, leaves no key in the output.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONObject rollbarJson = null;
        AnalyticsEndpoint analyticsEndpoint = this.airis;
        JSONObject airisJson = null;
        if (analyticsEndpoint != null) {
            airisJson = new JSONObject().put("api", analyticsEndpoint.api).put("domain", analyticsEndpoint.domain).put("aggregation", analyticsEndpoint.aggregation);
        }
        JSONObject withAiris = json.put("airis", airisJson);
        RollbarConfig rollbarConfig = this.rollbar;
        if (rollbarConfig != null) {
            rollbarJson = new JSONObject().put("api", rollbarConfig.api);
        }
        JSONObject result = withAiris.put("rollbar", rollbarJson);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AnalyticsSettings)) {
            return false;
        }
        AnalyticsSettings other = (AnalyticsSettings) o;
        if (!Objects.equals(airis, other.airis)) {
            return false;
        }
        return Objects.equals(rollbar, other.rollbar);
    }

    @Override
    public int hashCode() {
        int result = (airis == null ? 0 : airis.hashCode()) * 31;
        return result + (rollbar != null ? rollbar.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Analytics(airis=" + airis + ", rollbar=" + rollbar + ")";
    }
}
