// Stand-in for the marketing SDK's back ends ("Minevel"), on this machine (com.sun.net.httpserver, 127.0.0.1):
//   GET  /config/<appId>.json  remote config whose endpoints all point back here, with the values a host sets
//                              (configValues; 404 for an unknown app id)
//   POST /dback                event batches {events, profiles, user_details}: kept (events(), profile(), userDetails())
//   GET  /user?appId&userId&inapp...          {"inapp":{"campaigns":[...]} (when inapp=1), "geofences" (when geofencing=1), "settings", "exit-push"?}
//   GET  /personalization?appId&userId...     {section:{"data":[{key,type,value:{type:v}}]}}, or 204 when none set
//   GET  /reco/api/v1.0/app/<appId>/scenarios/<id>/recommendation?uid&product_id&num_items&filter
//                              {scenarioId, modelId, recId, expType, items} from the catalogue (addItem)
//   POST /rmn/v0/proxy/ads     sponsored ads of the placements asked (addAd), {request_id, response_id, placements}
//   POST /rmn/events           ad events (click, impression, sale): kept (adEvents())
//   POST /rollbar/item/        crash items: kept (crashes())
//   POST /airis                session analytics: kept (sessions())
// CymeNia's socket server runs beside it (CymeNiaServer). A host starts both with pointApp(context).
package app.server;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Shadows;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MinevelServer implements AutoCloseable {
    /** The host name the session analytics send in their body ("airis" domain). */
    public static final String AIRIS_DOMAIN = "analytics.local";
    /** Settings served in the remote config; a host may change them before the app fetches it. */
    public volatile long batchInterval = 15;
    public volatile long airisAggregation = 1800;
    public volatile int marketPlaceId = 1;
    /**
     * Remote config values a host sets for the app (enablePushBooster, pbFetchInterval, a whole dataCollector...): each
     * replaces the served key; JSONObject.NULL leaves the key out (all of them out serve an empty config).
     */
    public final JSONObject configValues = new JSONObject();

    public final CymeNiaServer cymeNia;
    private final HttpServer http;
    private final Map<String, String> apiKeys = new ConcurrentHashMap<>();   // app id -> CymeNia api key
    private final List<JSONObject> campaigns = new CopyOnWriteArrayList<>();
    private final List<JSONObject> geofences = new CopyOnWriteArrayList<>();
    private final JSONObject settings = new JSONObject();
    private volatile JSONObject exitPush;
    private final JSONObject personalization = new JSONObject();
    private final List<JSONObject> catalogue = new CopyOnWriteArrayList<>();
    private final Map<Integer, List<JSONObject>> placements = new ConcurrentHashMap<>();
    private final List<JSONObject> events = new CopyOnWriteArrayList<>();
    private final JSONObject profile = new JSONObject();
    private final JSONObject userDetails = new JSONObject();
    private final List<JSONObject> adRequests = new CopyOnWriteArrayList<>();
    private final List<JSONObject> adEvents = new CopyOnWriteArrayList<>();
    private final List<JSONObject> crashes = new CopyOnWriteArrayList<>();
    private final List<JSONObject> sessions = new CopyOnWriteArrayList<>();
    /** Every request received, as "METHOD path?query". */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public MinevelServer(String... appIds) throws IOException {
        for (String appId : appIds) addApp(appId);
        cymeNia = new CymeNiaServer(apiKeys);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /**
     * For a host (test or start runner) to call before the Application's onCreate, e.g. first thing in a
     * test Application's attachBaseContext or onCreate before super.onCreate(): starts the servers for the app
     * id of the manifest (meta-data com.minevel.app_id) and writes this server's config URL into the meta-data
     * com.minevel.internal.remoteconfig.endpoint that SdkCore reads. Close the server when the run ends.
     */
    public static MinevelServer pointApp(Context context) throws IOException {
        // SdkCore reads the package manager's copy (Robolectric's package record), the app may read its own.
        ApplicationInfo managed = Shadows.shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo;
        MinevelServer server = new MinevelServer(String.valueOf(managed.metaData == null ? null : managed.metaData.get("com.minevel.app_id")));
        for (ApplicationInfo info : new ApplicationInfo[] {managed, context.getApplicationInfo()}) {
            if (info.metaData == null) info.metaData = new Bundle();
            info.metaData.putString("com.minevel.internal.remoteconfig.endpoint", server.url() + "/config");
        }
        return server;
    }

    /** The base URL of the HTTP server. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void addApp(String appId) {
        apiKeys.putIfAbsent(appId, UUID.randomUUID().toString());
    }

    /** Registers an in-app campaign (the "inApp" object of a campaign: notificationId, type, startTime...). */
    public void addCampaign(JSONObject inApp) {
        campaigns.add(inApp);
    }

    /** Registers a geofence (any JSON: id, latitude, longitude, radius...), sent to a user asking with geofencing=1. */
    public void addGeofence(JSONObject geofence) {
        geofences.add(geofence);
    }

    /** An SDK preference the user server sends in its "settings" (e.g. "fal"). */
    public void setSetting(String key, Object value) throws JSONException {
        synchronized (settings) {
            settings.put(key, value);
        }
    }

    public void setExitPush(JSONObject message) {
        exitPush = message;
    }

    /** A personalization value: the app reads it as section``|``type``|``key. */
    public void setPersonalization(String section, String key, String type, String value) throws JSONException {
        synchronized (personalization) {
            JSONObject part = personalization.optJSONObject(section);
            if (part == null) personalization.put(section, part = new JSONObject().put("data", new JSONArray()));
            part.getJSONArray("data").put(new JSONObject().put("key", key).put("type", type).put("value", new JSONObject().put(type, value)));
        }
    }

    /** A catalogue item for recommendations (any JSON; "id" names the product). */
    public void addItem(JSONObject item) {
        catalogue.add(item);
    }

    /** A sponsored ad of a placement (advertiser_id, campaign_id, ad_id, title, creative_id, img_url, redirect, product_id...). */
    public void addAd(int placementId, JSONObject ad) {
        placements.computeIfAbsent(placementId, id -> new CopyOnWriteArrayList<>()).add(ad);
    }

    /** The events received in batches, oldest first. */
    public List<JSONObject> events() {
        return new ArrayList<>(events);
    }

    public List<String> eventNames() {
        List<String> names = new ArrayList<>();
        for (JSONObject event : events) names.add(event.optString("eventName"));
        return names;
    }

    /** The profile and user details, merged from every batch. */
    public JSONObject profile() {
        synchronized (profile) {
            return copy(profile);
        }
    }

    public JSONObject userDetails() {
        synchronized (userDetails) {
            return copy(userDetails);
        }
    }

    public List<JSONObject> adRequests() {
        return new ArrayList<>(adRequests);
    }

    public List<JSONObject> adEvents() {
        return new ArrayList<>(adEvents);
    }

    /** The "data" of each crash item uploaded. */
    public List<JSONObject> crashes() {
        return new ArrayList<>(crashes);
    }

    public List<JSONObject> sessions() {
        return new ArrayList<>(sessions);
    }

    @Override
    public void close() {
        http.stop(0);
        cymeNia.close();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        requests.add(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
        Uri uri = Uri.parse(ex.getRequestURI().toString());
        byte[] body = ex.getRequestBody().readAllBytes();
        Object[] answer;
        try {
            JSONObject json = body.length == 0 ? null : new JSONObject(new String(body, StandardCharsets.UTF_8));
            answer = answer(ex, path, uri, json);
        } catch (JSONException | RuntimeException e) {
            answer = status(400);
        }
        byte[] out = answer[1] == null ? new byte[0] : answer[1].toString().getBytes(StandardCharsets.UTF_8);
        if (out.length > 0) ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders((Integer) answer[0], out.length == 0 ? -1 : out.length);
        try (OutputStream stream = ex.getResponseBody()) {
            stream.write(out);
        }
    }

    /** {status, body or null}. */
    private Object[] answer(HttpExchange ex, String path, Uri uri, JSONObject body) throws JSONException {
        boolean post = ex.getRequestMethod().equals("POST");
        if (!post && path.startsWith("/config/") && path.endsWith(".json")) {
            String appId = path.substring("/config/".length(), path.length() - ".json".length());
            return apiKeys.containsKey(appId) ? ok(config(appId)) : status(404);
        }
        if (post && path.equals("/dback")) {
            JSONArray batch = body == null ? null : body.optJSONArray("events");
            if (batch == null) return status(400);
            for (int i = 0; i < batch.length(); i++) events.add(batch.getJSONObject(i));
            merge(profile, body.optJSONObject("profiles"));
            merge(userDetails, body.optJSONObject("user_details"));
            return ok(new JSONObject().put("received", batch.length()));
        }
        if (!post && path.equals("/user")) {
            if (!apiKeys.containsKey(uri.getQueryParameter("appId")) || uri.getQueryParameter("userId") == null) return status(400);
            JSONObject user = new JSONObject();
            if ("1".equals(uri.getQueryParameter("inapp"))) {
                JSONArray list = new JSONArray();
                for (JSONObject inApp : campaigns) {
                    list.put(new JSONObject().put("rno", list.length() + 1).put("notificationId", inApp.optLong("notificationId", -1)).put("inApp", inApp));
                }
                user.put("inapp", new JSONObject().put("campaigns", list).put("versionNo", campaigns.size()));
            }
            if ("1".equals(uri.getQueryParameter("geofencing"))) user.put("geofences", new JSONArray(geofences));
            synchronized (settings) {
                user.put("settings", copy(settings));
            }
            if (exitPush != null && "1".equals(uri.getQueryParameter("exitPush"))) user.put("exit-push", exitPush);
            return ok(user);
        }
        if (!post && path.equals("/personalization")) {
            if (!apiKeys.containsKey(uri.getQueryParameter("appId")) || uri.getQueryParameter("userId") == null) return status(400);
            synchronized (personalization) {
                return personalization.length() == 0 ? status(204) : ok(copy(personalization));
            }
        }
        List<String> parts = uri.getPathSegments();
        if (!post && parts.size() == 8 && path.startsWith("/reco/api/v1.0/app/") && parts.get(7).equals("recommendation")) {
            if (!apiKeys.containsKey(parts.get(4))) return status(404);
            if (uri.getQueryParameter("uid") == null) return status(400);
            return ok(recommend(parts.get(6), uri));
        }
        if (post && path.equals("/rmn/v0/proxy/ads")) {
            if (body == null || body.optInt("marketplace_id", -1) != marketPlaceId || body.optJSONArray("placements") == null) return status(400);
            adRequests.add(body);
            return ok(ads(body));
        }
        if (post && path.equals("/rmn/events")) {
            String type = body == null ? "" : body.optString("event_type");
            if (!type.equals("click") && !type.equals("impression") && !type.equals("sale") || body.optInt("marketplace_id", -1) != marketPlaceId) return status(400);
            adEvents.add(body);
            return status(204);
        }
        if (post && path.equals("/rollbar/item/")) {
            // Any token value passes here, whereas Rollbar rejects an access token it did not
            // issue.
            if (ex.getRequestHeaders().getFirst("X-Rollbar-Access-Token") == null) return status(403);
            if (body == null || body.optJSONObject("data") == null) return status(400);
            String uuid = body.getJSONObject("data").optString("uuid", UUID.randomUUID().toString());
            crashes.add(body.getJSONObject("data"));
            return ok(new JSONObject().put("err", 0).put("result", new JSONObject().put("uuid", uuid)));
        }
        if (post && path.equals("/airis")) {
            if (body == null || body.optString("event").isEmpty() || !AIRIS_DOMAIN.equals(body.optString("host"))) return status(400);
            sessions.add(body);
            return status(204);
        }
        return status(404);
    }

    private JSONObject config(String appId) throws JSONException {
        String base = url();
        JSONObject config = new JSONObject()
                .put("endpoints", new JSONObject().put("dback", base + "/dback").put("user", base + "/user")
                        .put("personalization", base + "/personalization").put("recommendation", base + "/reco")
                        .put("cstudio", base + "/cstudio"))
                .put("analytics", new JSONObject()
                        .put("airis", new JSONObject().put("api", base + "/airis").put("domain", AIRIS_DOMAIN).put("aggregation", airisAggregation))
                        .put("rollbar", new JSONObject().put("api", base + "/rollbar/item/")))
                .put("cymeNia", new JSONObject().put("apiKey", apiKeys.get(appId)).put("socketHost", cymeNia.url()).put("apiHost", base))
                .put("retailMediaNetwork", new JSONObject().put("marketPlaceId", marketPlaceId).put("api", base + "/rmn").put("event", base + "/rmn/events"))
                .put("dataCollector", new JSONObject().put("batchInterval", batchInterval).put("deepLinkAttributionWindow", 0)
                        .put("trackInstallReferrer", false).put("appendAdvertisingId", false));
        synchronized (configValues) {
            for (Iterator<String> keys = configValues.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (configValues.isNull(key)) config.remove(key); else config.put(key, configValues.get(key));
            }
        }
        return config;
    }

    /** Catalogue items other than the product asked, matching every key of the filter, at most num_items. */
    private JSONObject recommend(String scenarioId, Uri uri) throws JSONException {
        String productId = uri.getQueryParameter("product_id");
        String filterText = uri.getQueryParameter("filter");
        JSONObject filter = filterText == null ? new JSONObject() : new JSONObject(filterText);
        int max = Integer.parseInt(uri.getQueryParameter("num_items") == null ? "10" : uri.getQueryParameter("num_items"));
        JSONArray items = new JSONArray();
        for (JSONObject item : catalogue) {
            boolean match = productId == null || !productId.equals(item.optString("id"));
            for (Iterator<String> keys = filter.keys(); match && keys.hasNext(); ) {
                String key = keys.next();
                match = filter.get(key).toString().equals(item.optString(key));
            }
            if (match && items.length() < max) items.put(item);
        }
        return new JSONObject().put("scenarioId", scenarioId).put("modelId", "catalogue").put("recId", UUID.randomUUID().toString())
                .put("expType", items.length() == 0 ? "no_rec" : "rec").put("items", items);
    }

    /** The registered ads of each placement asked (matching the search word, when one is sent), numbered by position. */
    private JSONObject ads(JSONObject request) throws JSONException {
        String search = request.optString("search").toLowerCase();
        int max = request.optInt("max_ads", Integer.MAX_VALUE);
        JSONArray answer = new JSONArray();
        JSONArray asked = request.getJSONArray("placements");
        for (int i = 0; i < asked.length(); i++) {
            int id = asked.getJSONObject(i).getInt("placement_id");
            JSONArray ads = new JSONArray();
            for (JSONObject ad : placements.getOrDefault(id, List.of())) {
                if (ads.length() < max && ad.optString("title").toLowerCase().contains(search)) {
                    ads.put(copy(ad).put("position", ads.length() + 1));
                }
            }
            answer.put(new JSONObject().put("placement_id", id).put("ads", ads));
        }
        return new JSONObject().put("request_id", UUID.randomUUID().toString()).put("response_id", UUID.randomUUID().toString())
                .put("placements", answer);
    }

    private static void merge(JSONObject into, JSONObject from) throws JSONException {
        if (from == null) return;
        synchronized (into) {
            for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
                String key = keys.next();
                into.put(key, from.get(key));
            }
        }
    }

    private static JSONObject copy(JSONObject json) {
        try {
            return new JSONObject(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object[] ok(JSONObject body) {
        return new Object[] {200, body};
    }

    private static Object[] status(int code) {
        return new Object[] {code, null};
    }
}
