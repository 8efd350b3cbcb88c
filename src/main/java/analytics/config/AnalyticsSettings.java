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

    /**
     * A null airis or rollbar leaves its key out, since org.json removes a key put with null.
     * Rollbar is written with api only, and airis with api, domain and aggregation.
     */
    public JSONObject toJson2() throws JSONException {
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
        // The nested configs are compared by their own equals, so settings built from separate but
        // equal parts are equal.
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
