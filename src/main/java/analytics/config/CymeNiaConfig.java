/*
 * Value holding an apiKey and two host strings. toJson writes them under the same names, and
 * equals and hashCode compare all three fields, allowing nulls.
 */
package analytics.config;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class CymeNiaConfig {

    public final String apiKey;

    public final String socketHost;

    public final String apiHost;

    public CymeNiaConfig(String apiKey, String socketHost, String apiHost) {
        this.apiKey = apiKey;
        this.socketHost = socketHost;
        this.apiHost = apiHost;
    }

    public JSONObject toJson() throws JSONException {
        // A null field leaves its key out of the object, because org.json's put removes a key
        // given null.
        return new JSONObject().put("apiKey", apiKey).put("socketHost", socketHost).put("apiHost", apiHost);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CymeNiaConfig)) {
            return false;
        }
        CymeNiaConfig other = (CymeNiaConfig) o;
        if (!Objects.equals(apiKey, other.apiKey)) {
            return false;
        }
        if (!Objects.equals(socketHost, other.socketHost)) {
            return false;
        }
        return Objects.equals(apiHost, other.apiHost);
    }

    @Override
    public int hashCode() {
        // The hash chains apiKey, socketHost and apiHost with multiplier 31, counting null as 0,
        // so equal objects get equal hashes.
        int result = (apiKey == null ? 0 : apiKey.hashCode()) * 31;
        result = (result + (socketHost == null ? 0 : socketHost.hashCode())) * 31;
        return result + (apiHost == null ? 0 : apiHost.hashCode());
    }

    @Override
    public String toString() {
        return "CymeNiaConfig(apiKey=" + apiKey + ", socketHost=" + socketHost + ", apiHost=" + apiHost + ")";
    }
}
