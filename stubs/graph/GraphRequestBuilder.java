// Stand-in for the Facebook SDK's GraphRequest (renamed), a host service: the Facebook Graph API
// is not used by this app, so a request is logged and goes nowhere.
package graph;

import android.util.Log;

import org.json.JSONObject;

import sdk.GraphCallback;

public final class GraphRequestBuilder {
    private final String path;

    private GraphRequestBuilder(String path) {
        this.path = path;
    }

    public static GraphRequestBuilder newPostRequest(Object accessToken, String path, JSONObject params, GraphCallback callback) {
        return new GraphRequestBuilder(path);
    }

    public void executeAsync() {
        Log.d("GraphRequest", "not sent (no Facebook Graph here): POST " + path);
    }
}
