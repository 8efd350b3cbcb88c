/*
 * Bundles the endpoint, app id, user id and RestClient used to request recommendations, and turns
 * a JSON parameter object into query parameters.
 */
package app.recommendation;

import android.net.Uri;

import java.util.Iterator;

import org.json.JSONObject;

import app.rest.RestClient;

/** Where and for whom recommendations are requested. */
public final class RecommendationConfig {
    public final String endpoint;
    public final String appId;
    public final long userId;
    public final RestClient restClient;

    public RecommendationConfig(String endpoint, String appId, long userId, RestClient restClient) {
        this.endpoint = endpoint;
        this.appId = appId;
        this.userId = userId;
        this.restClient = restClient;
    }

    /** Appends each non-null parameter to the query; objects and arrays go as their JSON text. */
    public static void omitNullParameters(JSONObject parameters, Uri.Builder builder) {
        for (Iterator<String> keys = parameters.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // isNull is true for a JSONObject.NULL value, so {"a":1,"b":null} adds only a=1;
            // nested objects and arrays are added as their JSON text through String.valueOf.
            if (!parameters.isNull(key)) {
                builder.appendQueryParameter(key, String.valueOf(parameters.opt(key)));
            }
        }
    }
}
