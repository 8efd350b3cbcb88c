// Stand-in for the Facebook SDK's billing-wrapper companion (renamed): the purchase JSON cached by
// product id, one map for in-app items and one for subscriptions (ProxyHandler fills them).
package app.util3;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class WebViewHolder {
    private static final Map<String, JSONObject> IN_APP = new ConcurrentHashMap<>();
    private static final Map<String, JSONObject> SUBS = new ConcurrentHashMap<>();

    public static Map<String, JSONObject> inAppStore() {
        return IN_APP;
    }

    public static Map<String, JSONObject> subsStore() {
        return SUBS;
    }
}
