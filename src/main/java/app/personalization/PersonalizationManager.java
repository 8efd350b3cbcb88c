/*
 * Keeps a process-wide map of personalization values and the machinery that refreshes it.
 * initialize starts a dedicated handler thread, restores the last saved config from SDK
 * preferences, records the app version and posts one PersonalizationSyncTask to that thread. The
 * task calls fetchConfig and feeds the reply back through parseConfig. All state is static, so
 * every caller shares one thread, task, context reference and config map.
 */
package app.personalization;

import app.logging.Logger3;
import app.campaign.SdkUtils;

import app.util4.BiometricCallbackBase;

import http.HttpRequest;
import http.HttpResponse;


import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PersonalizationManager {
    public static        HandlerThread thread;
    public static        Handler       handler;
    public static        PersonalizationSyncTask syncTask;
    /**
     * Held weakly so the manager does not keep a context alive, which means readers must
     * null-check it. initialize replaces it on every call, including a repeated one.
     */
    public static        WeakReference <Context> contextRef;
    /**
     * Keys take the form section``|``type``|``key. parseConfig swaps in a new map instead of
     * editing this one, so a failed parse keeps the old values.
     */
    public static        HashMap <String, String> config = new HashMap <String, String>();

    static {
        new HashMap<String, String>();
    }

    public static        boolean initialized = false;
    /**
     * Sent as verNo. It stays -1 until initialize reads the version info, and becomes 0 when that
     * info is null.
     */
    public static int           verCode     = -1;
    public static String appVerName  = "Nothing";

    public static void initialize(final Context context) {
        if (thread == null) {
            thread = new HandlerThread("AIQP_Thread");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        if (syncTask == null) {
            syncTask = new PersonalizationSyncTask(context);
        }
        contextRef = new WeakReference <Context>(context);
        // The thread, task and context are set up before this check, so a second call still
        // refreshes the context reference.
        if (initialized) {
            Logger3.logger.info("Already initialized", new Object[0]);
            return;
        }
        Logger3 logger = Logger3.logger;

        String systemProperty = null;
        try {
            Class <?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropertiesClass.getMethod("get", String.class);
            systemProperty = (String) getMethod.invoke(null, "debug.AIQP_DEVELOPER_MODE");
        } catch (Exception e) {
            Logger3.logger.error(e, "Get system property exception", new Object[0]);
        }

        // Example: with the property set, a stored delay of 300 becomes 5 while a stored 2 stays
        // 2. Without the property, the delay is reset to 300 on each first initialization.
        if ("ENABLE".equals(systemProperty)) {
            // Developer mode caps the sync delay at 5
            long delaySeconds = SdkUtils.getSdkPreferences(context).getLong("AIQP_SETTINGS_SYNC_DELAY", 300L);
            SdkUtils.setLongPreference(Math.min(delaySeconds, 5L), context, "AIQP_SETTINGS_SYNC_DELAY");
            Logger3.logger.info("Enabled developer mode for Personalization", new Object[0]);
        } else {
            SdkUtils.setLongPreference(300L, context, "AIQP_SETTINGS_SYNC_DELAY");
        }

        Context appContext = context.getApplicationContext();
        Logger3.logger.info("Not Initialized", new Object[0]);

        try {
            Context ctx = PersonalizationManager.contextRef.get();
            // Returning here leaves initialized false, so no cached config is loaded, no sync is
            // posted, and a later call runs the whole setup again.
            if (ctx == null) return;
            JSONObject versionInfo = BiometricCallbackBase.getAppVersionInfo(ctx);
            PersonalizationManager.verCode = versionInfo != null ? versionInfo.optInt("verCode", -1) : 0;
            PersonalizationManager.appVerName = versionInfo != null ? versionInfo.optString("verName", appContext.getPackageName()) : "";
        } catch (JSONException e) {
            Logger3.logger.warn(e, "Exception", new Object[0]);
        }

        // Loads the config saved by the last successful sync, so values are available before any
        // network reply. The default {} yields an empty map.
        String jsonStr = SdkUtils.getSdkPreferences(appContext).getString("AIQP_CONFIG", "{}");
        try {
            parseConfig(new JSONObject(jsonStr));
            Logger3.logger.info("Loading config: %s", new Object[]{config});
        } catch (JSONException e) {
            Logger3.logger.warn(e, "Exception", new Object[0]);
        }

        long now = System.currentTimeMillis();
        long seconds = SdkUtils.getSdkPreferences(appContext).getLong("AIQP_SETTINGS_LAST_SYNC_TIME", 300L);
        long nowSubSeconds = (now - seconds) / 1000L;
        Logger3.logger.info("now - lastSyncTime: %d", new Object[]{nowSubSeconds});
        handler.post(syncTask);

        initialized = true;
    }

    public static HttpResponse fetchConfig(final Context context)
            throws MalformedURLException {
        SharedPreferences preferences = SdkUtils.getSdkPreferences(context);
        String appId = preferences.getString("appId", "");
        String userId = Long.toString(SdkUtils.getOrCreateUserId(context));
        String serviceUrl = SdkUtils.getSdkPreferences(context).getString("personalization_endpoint", null);
        if (!SdkUtils.isNonEmpty(serviceUrl)) {
            throw new MalformedURLException("Personalization server URL is null or empty");
        }

        // appendQueryParameter encodes each value. verNo and appVerName come from the statics set
        // in initialize, so a call made before it sends verNo=-1 and appVerName=Nothing.
        String url = Uri.parse(serviceUrl).buildUpon()
                .appendQueryParameter("os", "android")
                .appendQueryParameter("verNo", String.valueOf(verCode))
                .appendQueryParameter("appId", appId)
                .appendQueryParameter("userId", userId)
                .appendQueryParameter("appVerName", appVerName)
                .toString();
        final HttpRequest request = new HttpRequest(url, "GET", null);
        request.timeout = 3000;
        return request.execute();
    }

    /**
     * Example: {"home":{"data":[{"key":"color","type":"string","value":{"string":"red"}}]}} gives
     * the entry home``|``string``|``color mapped to red. A malformed item is logged and skipped. A
     * section that is not an object, or that lacks a data array, throws out of the method before
     * config is replaced.
     */
    public static void parseConfig(JSONObject json) throws JSONException {
        HashMap<String, String> tempconfig = new HashMap<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            if ("campaign".equals(key)) continue;

            JSONObject jsonObject = json.getJSONObject(key);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                try {
                    String targetKey = item.getString("key");
                    String valueType = item.getString("type");
                    JSONObject value = item.getJSONObject("value");
                    String valString = value.getString(valueType);
                    tempconfig.put(key + "``|``" + valueType + "``|``" + targetKey, valString);
                } catch (JSONException e) {
                    Logger3.logger.error(e, "Not in proper format: %s", new Object[]{item});
                }
            }
        }
        Logger3.logger.info("tempconfig: %s", new Object[]{tempconfig});
        config = tempconfig;
    }
}
