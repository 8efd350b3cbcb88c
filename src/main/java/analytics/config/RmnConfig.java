/*
 * Value holding an api string, an integer marketPlaceId and an event string. toJson writes all
 * three, and equals and hashCode compare them, allowing null strings.
 */
package analytics.config;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class RmnConfig {

    public final int marketPlaceId;

    public final String api;

    public final String event;

    /**
     * The constructor takes api first, then marketPlaceId, then event, which differs from the
     * field and toJson order.
     */
    public RmnConfig(String api, int marketPlaceId, String event) {
        this.marketPlaceId = marketPlaceId;
        this.api = api;
        this.event = event;
    }

    public JSONObject toJson() throws JSONException {
        // A null api or event leaves its key out, since org.json's put removes a key given null.
        // marketPlaceId is always written.
        return new JSONObject().put("marketPlaceId", marketPlaceId).put("api", api).put("event", event);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RmnConfig)) {
            return false;
        }
        RmnConfig other = (RmnConfig) o;
        if (marketPlaceId != other.marketPlaceId) {
            return false;
        }
        if (!Objects.equals(api, other.api)) {
            return false;
        }
        return Objects.equals(event, other.event);
    }

    @Override
    public int hashCode() {
        // The hash starts from marketPlaceId, then folds api and event with multiplier 31,
        // counting null as 0.
        int result = Integer.hashCode(marketPlaceId) * 31;
        result = (result + (api == null ? 0 : api.hashCode())) * 31;
        return result + (event != null ? event.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RmnConfig(marketPlaceId=" + marketPlaceId + ", api=" + api + ", event=" + event + ")";
    }
}
