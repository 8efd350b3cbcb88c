/*
 * Static helpers shared across the SDK. They read and write typed values in one private
 * SharedPreferences file per app package, and convert maps and JSON objects to Bundles. They also
 * gather device and app details into a JSON payload, check a campaign's expiration and blackout
 * window, and download bytes over HTTP with randomized back-off. The preference helpers all go
 * through getSdkPreferences, so their reads and writes land in the same file; setters commit
 * synchronously and only log a failed commit. getUserDetails also stores the advertising id it
 * reads, and getOrCreateUserId persists a generated id on its first call.
 */
package app.campaign;

import app.util4.BiometricCallbackBase;

import android.app.NotificationChannel;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.internal.measurement.f1_2;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.config.DataCollector;
import app.analytics.TrackingConfig;
import app.logging.Logger3;
import app.notification.NotificationHelper;
import app.setup2.SdkCore;
import blackout.BlackoutWindow;
import blackout.SchemaException;

public abstract class SdkUtils {
    public static SdkCore state;

    static {
        new LinkedBlockingQueue<>(10);
        new AtomicInteger(0);
    }

    /**
     * Looks for the WebView version in three places, in order: the current WebView package on API
     * 26+, the named WebView package on older releases, then the Chrome token in the default user
     * agent. Failures are logged, and the result is an empty string rather than null.
     */
    public static String getWebViewVersion(final Context context) {
        String version = null;
        try {
            PackageInfo webViewPackage = null;
            if (Build.VERSION.SDK_INT >= 26) {
                webViewPackage = WebView.getCurrentWebViewPackage();
            } else {
                try {
                    webViewPackage = context.getPackageManager().getPackageInfo(
                            "com.google.android.webview", 0);
                } catch (final Throwable tr) {
                    Logger3.logger.error(tr, "get package info failed");
                }
            }
            if (webViewPackage == null) {
                final String userAgent = WebSettings.getDefaultUserAgent(context);
                if (userAgent != null) {
                    try {
                        final Pattern pattern = Pattern.compile("Chrome/(\\d+\\.\\d+\\.\\d+\\.\\d+)");
                        final Matcher matcher = pattern.matcher(userAgent);
                        if (matcher.find()) {
                            version = matcher.group(matcher.groupCount());
                        }
                    } catch (final Throwable tr) {
                        Logger3.logger.error(tr, "parse user agent failed: %s", userAgent);
                    }
                }
            } else {
                version = webViewPackage.versionName;
            }
        } catch (final Throwable tr) {
            Logger3.logger.error(tr, "failed to get WebView version");
        }
        return version == null ? "" : version;
    }

    /**
     * Compares now, given in milliseconds, with expiration_time, which is in seconds. It returns 1
     * when the field is absent or null, 2 when it is zero, negative or unparseable, 3 when expired
     * and 4 otherwise. For example, now = 1,700,000,000,500 ms becomes 1,700,000,000 s, so an
     * expiration of 1,699,999,999 gives 3, while one equal to the current second gives 4.
     */
    public static int checkExpiration(final JSONObject data, final long now) {
        if (data.isNull("expiration_time")) {
            return 1; // no expiration
        }

        final long expiration = data.optLong("expiration_time", 0L);
        if (expiration <= 0) {
            return 2; // Invalid expiration time
        }

        final long currentTime = now / 1000L;
        return (currentTime > expiration) ? 3 : 4;
    }

    /**
     * Returns 1 when there is no blackout object and 2 when BlackoutWindow.fromJson rejects it
     * with SchemaException. It returns 3 when the window contains now, otherwise 4.
     */
    public static int checkBlackoutWindow(final JSONObject data, final long now) {
        try {
            final JSONObject jsonWindow = data.optJSONObject("blackout");
            if (jsonWindow == null) {
                return 1; // no blackout
            }

            if (BlackoutWindow.fromJson(jsonWindow).contains(now)) {
                return 3; // inside blackout window
            }
        } catch (final SchemaException ignored) {
            Logger3.logger.error(ignored, "Invalid blackout window schema");
            return 2; // invalid schema
        }
        return 4; // outside blackout window
    }

    /**
     * A ClassCastException means the key holds a value of another type. The key is overwritten
     * with the default so later reads succeed, and the default is returned.
     */
    public static long getLongPreference(final long defValue,
            final Context context, final String key) {
        try {
            return getSdkPreferences(context).getLong(key, defValue);
        } catch (final ClassCastException e) {
            setLongPreference(defValue, context, key);
            return defValue;
        }
    }

    /**
     * Copies Boolean, Integer, Long, Double and String values under their String keys, skipping
     * Java null and JSONObject.NULL. Any other value type, such as a Float or a nested JSONObject,
     * throws IllegalArgumentException with the bundle partly filled. A non-String key throws
     * ClassCastException, and a null map gives an empty bundle.
     */
    public static Bundle toBundle(final Map properties) {
        final Bundle bundle = new Bundle();
        if (properties != null) {
            for (final Object o : properties.keySet()) {
                final String key = (String) o;
                final Object value = properties.get(key);
                if (value == null || value == JSONObject.NULL) {
                    continue;
                }
                if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    bundle.putLong(key, (Long) value);
                } else if (value instanceof Double) {
                    bundle.putDouble(key, (Double) value);
                } else if (value instanceof String) {
                    bundle.putString(key, (String) value);
                } else {
                    throw new IllegalArgumentException("Unsupported type: " + value.getClass());
                }
            }
        }
        return bundle;
    }

    /**
     * Copies the entries into a map, dropping JSONObject.NULL, then delegates to toBundle, so a
     * nested object or array value makes it throw IllegalArgumentException.
     */
    public static Bundle jsonToBundle(final JSONObject properties) throws JSONException {
        final HashMap<String, Object> hash = new HashMap<>();
        for (final Iterator it = properties.keys(); it.hasNext(); ) {
            final String key = (String) it.next();
            final Object v = properties.get(key);
            if (v != JSONObject.NULL) {
                hash.put(key, v);
            }
        }
        return toBundle(hash);
    }

    public static String getStringPreference(final Context context,
            final String key, final String defValue) {
        return getSdkPreferences(context).getString(key, defValue);
    }

    /**
     * Returns the lowercase hex digest with two characters per byte, so SHA-256 gives 64. It
     * returns null when the platform lacks the algorithm.
     */
    public static String hashBytes(final String algorithm, final byte[] bytes) {
        final MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(algorithm);
        } catch (final NoSuchAlgorithmException ignored) {
            return null;
        }
        digest.update(bytes);

        final StringBuilder builder = new StringBuilder();
        for (final byte b : digest.digest()) {
            // The mask after the signed shift keeps only the high nibble. Byte -85 (0xAB) shifts
            // to -6, and -6 & 0xf is 10, giving "a"; then 0xAB & 0xf gives "b".
            builder.append(Integer.toHexString((b >> 4) & 0xf));
            builder.append(Integer.toHexString(b & 0xf));
        }
        return builder.toString();
    }

    /**
     * Keeps channels whose id starts with AIQUA_ or equals po or pho. The raw collection must hold
     * NotificationChannel objects, or the loop throws ClassCastException.
     */
    public static ArrayList filterAiquaChannels(
            final Collection channels) {
        final ArrayList result = new ArrayList();
        for (final NotificationChannel channel : (Collection<NotificationChannel>) channels) {
            final String id = channel.getId();
            if (id.startsWith("AIQUA_") || id.equals("po")
                    || id.equals("pho")) {
                result.add(channel);
            }
        }
        return result;
    }

    /**
     * Builds the device and app profile JSON, adding each piece only when its helper returns
     * non-null or non-empty. The advertising block is read, and its aid stored in preferences,
     * only when collectAaid is on. A JSONException stops the build and returns whatever was added
     * so far.
     */
    public static JSONObject getUserDetails(Context mContext) {

        TrackingConfig trackingConfig = SdkCoordinator.getInstance(mContext)
                .getTrackingConfig();
        JSONObject responseJson = new JSONObject();

        try {

            responseJson.put("sdkVersion", "8.1.0");

            if (trackingConfig.collectAaid) {
                final JSONObject advJson = BiometricCallbackBase.getAndroidIdInfo(mContext);
                if (advJson != null) {
                    responseJson.put("advInfo", advJson);
                    setStringPreference(mContext, "aid", advJson.optString("aid"));
                }
            }

            final JSONObject deviceJson = BiometricCallbackBase.getDeviceInfo(mContext);
            if (deviceJson != null) responseJson.put("deviceInfo", deviceJson);

            final String displayLanguage = Locale.getDefault().getDisplayLanguage();
            if (displayLanguage != null) responseJson.put("lang", displayLanguage);

            final JSONObject appJson = BiometricCallbackBase.getAppVersionInfo(mContext);
            if (appJson != null) responseJson.put("appInfo", appJson);

            final JSONObject storageInfo = BiometricCallbackBase.getDiskStorageInfo();
            if (storageInfo != null) responseJson.put("storage", storageInfo);

            final TimeZone tz = TimeZone.getDefault();
            Logger3.logger.debug("TimeZone - %s", tz.getID());
            final String tzId = tz.getID();
            if (tzId != null) responseJson.put("tz", tzId);

            final String networkType = BiometricCallbackBase.getMobileNetworkGeneration(mContext);
            if (networkType != null) {
                // A WIFI result is sent as "wifi": true instead of a networkType entry.
                if ("WIFI".equals(networkType))
                    responseJson.put("wifi", true);
                else
                    responseJson.put("networkType", networkType);
            }

            final JSONObject size = BiometricCallbackBase.getScreenDimensions(mContext);
            if (size != null) responseJson.put("screenSize", size);

            boolean locationConsent = trackingConfig.collectLocation;
            responseJson.put("locn", BiometricCallbackBase.getLocationInfo(new f1_2(mContext, 18), locationConsent));

            String sdkSubType = SdkUtils.getStringPreference(mContext,
                    "aiq_sdk_sub_type", "");
            if(!sdkSubType.isEmpty()) responseJson.put("aiq_sdk_sub_type", sdkSubType);
            String sdkSubVersion = SdkUtils.getStringPreference(mContext,
                    "aiq_sdk_sub_version", "");
            if(!sdkSubVersion.isEmpty()) responseJson.put("aiq_sdk_sub_version", sdkSubVersion);
            String bucketName = "";
            // App standby buckets exist from API 28, so the key is left out on older devices;
            // unlisted bucket values are reported as unknown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
               UsageStatsManager usage =
                        (UsageStatsManager) mContext.getSystemService(Context.USAGE_STATS_SERVICE);
                final int bucket = usage.getAppStandbyBucket();
                switch (bucket) {
                    case UsageStatsManager.STANDBY_BUCKET_ACTIVE:
                        bucketName = "active";
                        break;

                    case UsageStatsManager.STANDBY_BUCKET_FREQUENT:
                        bucketName = "frequent";
                        break;

                    case UsageStatsManager.STANDBY_BUCKET_RARE:
                        bucketName = "rare";
                        break;

                    case UsageStatsManager.STANDBY_BUCKET_WORKING_SET:
                        bucketName = "working_set";
                        break;

                    case UsageStatsManager.STANDBY_BUCKET_RESTRICTED:
                        bucketName = "restricted";
                        break;

                    default:
                        bucketName = "unknown";
                }


            }
            if(!bucketName.isEmpty()) responseJson.put("app_standby_bucket", bucketName);

            return responseJson;

        } catch (JSONException e) {
            Logger3.logger.error(e, "exception in fetching user details");
            return responseJson;
        }

    }

    /**
     * On API 26+, returns true when the count of SDK channels known to the system manager equals
     * the count in the helper's own channel map; only counts are compared, not ids. Older releases
     * defer to the compat manager's app-wide setting.
     */
    public static boolean notificationsEnabled(Context context) {
        NotificationHelper helper = NotificationHelper.provider.get(context);
        if (Build.VERSION.SDK_INT >= 26) {
            int channels = filterAiquaChannels(helper.manager
                    .getNotificationChannels()).size();
            int aiquaChannels = SdkUtils.filterAiquaChannels(helper
                    .getChannelMap().values()).size();
            return aiquaChannels == channels;
        } else {
            return helper.compat.areNotificationsEnabled();
        }

    }

    /**
     * Records the error message, the cause's message and the network type, using "none" when no
     * network is reported. Network details are skipped when context is null, and any exception,
     * including one from a null error, yields null instead of throwing.
     */
    public static JSONObject buildErrorJson(final Context context, final Throwable error) {
        try {
            final JSONObject data = new JSONObject();
            data.put("msg", error.getMessage());
            final Throwable cause = error.getCause();
            if (cause != null) {
                data.put("cause", cause.getMessage());
            }
            if (context != null) {
                final String networkType = BiometricCallbackBase.getMobileNetworkGeneration(context);
                if (networkType == null) {
                    data.put("networkType", "none");
                } else {
                    data.put("networkType", networkType);
                }
            }
            return data;
        } catch (final Exception e) {
            return null;
        }
    }

    public static boolean isNonEmpty(String val) {
        return val != null && !val.isEmpty();
    }

    /**
     * commit writes synchronously and returns false on failure, which is only logged; the other
     * setters here behave the same way.
     */
    public static void setIntPreference(int val, Context context, String key) {
        SharedPreferences.Editor editor = getSdkPreferences(context).edit();
        editor.putInt(key, val);
        if (!editor.commit()) {
            Logger3.logger.warn("setPreference fail");
        }
    }

    public static void setLongPreference(long val, Context context, String key) {
        SharedPreferences.Editor editor = getSdkPreferences(context).edit();
        editor.putLong(key, val);
        if (!editor.commit()) {
            Logger3.logger.warn("setPreference fail");
        }
    }

    public static void setLastClickNotification(final Context context, final long id) {
        saveNotificationRecord(id, context,
                "lastClickNotification");
    }

    /**
     * An empty url does nothing. FLAG_ACTIVITY_NEW_TASK allows starting an activity from a
     * non-activity context, and failures such as no app handling the URI are logged, not thrown.
     */
    public static void openDeepLink(final Context context, final String url,
            final Bundle extras) {
        if (url.isEmpty()) {
            return;
        }
        Logger3.logger.debug("Starting activity by deep link: %s", url);
        final Intent intent = new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }
        try {
            context.startActivity(intent);
        } catch (final Throwable tr) {
            Logger3.logger.errorWithArg(tr, "Start activity by deep link failed: %s", url);
        }
    }

    /**
     * Every preference helper here uses this one private file, named from a fixed prefix plus the
     * app's package name, so stored values stay per app.
     */
    public static SharedPreferences getSdkPreferences(Context context) {
        return context.getSharedPreferences("com.quantumgraph.sdk.settings" + context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void setStringPreference(final Context ctxt, final String key, final String val) {
        final SharedPreferences.Editor editor = getSdkPreferences(ctxt).edit();
        editor.putString(key, val);
        if (!editor.commit()) {
            Logger3.logger.warn("setPreference fail");
        }
    }

    public static void setBooleanPreference(final Context ctxt, final String key, final boolean val) {
        final SharedPreferences.Editor editor = getSdkPreferences(ctxt).edit();
        editor.putBoolean(key, val);
        if (!editor.commit()) {
            Logger3.logger.warn("setPreference fail");
        }
    }

    /**
     * Ignores null and only logs close errors, so it can run in finally blocks without masking an
     * earlier exception.
     */
    public static void closeQuietly(final Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (final Throwable tr) {
            Logger3.logger.error(tr, "close failed");
        }
    }

    public static boolean getBooleanPreference(final Context ctxt, final String key, final boolean defValue) {
        return getSdkPreferences(ctxt).getBoolean(key, defValue);
    }

    /**
     * A null lhs gives false; comparison uses equals, so null entries in rhs never match.
     */
    public static boolean isOneOf(final String lhs, final String... rhs) {
        Logger3.logger.debug("oneOf - %s", lhs);
        if (lhs == null) {
            return false;
        }
        for (final String str : rhs) {
            if (lhs.equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Makes up to MAX_RETRIES attempts and returns the body of the first HTTP 200 response, or an
     * empty array if none succeeds. A non-200 reply sleeps a random time before the next attempt,
     * an exception counts as an attempt with no sleep, and interruption stops at once.
     */
    public static byte[] downloadWithRetry(final String imageUrl) throws IOException {
        final URL url = new URL(imageUrl);
        HttpURLConnection connection = null;
        ByteArrayOutputStream os = null;
        double currentInterval = MIN_BACK_OFF_INTERVAL;
        final Random generator = new SecureRandom();
        int retries = 0;
        long randomInterval;
        // Every attempt opens a new connection object, and the finally block disconnects it
        // after each one.
        while (retries < MAX_RETRIES) {
            InputStream is = null;
            try {
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    is = connection.getInputStream();
                    os = new ByteArrayOutputStream();
                    final byte[] buf = new byte[8192];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        os.write(buf, 0, len);
                    }
                    break;
                }
                // random wait between half and one and a half times the current interval
                final double lowerInterval = currentInterval * 0.5;
                final double upperInterval = 1.5 * currentInterval;
                randomInterval = (long) (MILLI_SECOND * ((upperInterval - lowerInterval)
                        * generator.nextDouble() + lowerInterval));
                Logger3.logger.debug("randomBackOffTimeInMillis: %d, %d", randomInterval, retries);
                Thread.sleep(randomInterval);
                retries++;
                currentInterval = upperInterval;
            } catch (final InterruptedException ignored) {
                Logger3.logger.error(ignored, "Thread interrupted");
                Thread.currentThread().interrupt();
                break;
            } catch (final Exception e) {
                retries++;
                Logger3.logger.error(e, "Exception in downloading");
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                closeQuietly(is);
                // Closing a ByteArrayOutputStream leaves its contents intact, so toByteArray still
                // returns the downloaded bytes afterwards.
                closeQuietly(os);
            }
        }
        return os == null ? new ByteArrayOutputStream().toByteArray() : os
                .toByteArray();
    }

    private static final double MIN_BACK_OFF_INTERVAL = 0.5;
    private static final long MILLI_SECOND = 1000;
    private static final int MAX_RETRIES = 3;

    /**
     * Stores {"id": n, "time": current epoch seconds} as a JSON string under key;
     * setLastClickNotification calls it with lastClickNotification.
     */
    public static void saveNotificationRecord(final long n, final Context context,
            final String key) {
        final JSONObject json = new JSONObject();
        try {
            json.put("id", n);
            json.put("time", currentTimeSeconds());
            setStringPreference(context, key, json.toString());
        } catch (final JSONException e) {
            Logger3.logger.error(e, "JSONException in setting notification and time");
        }
    }

    /**
     * Returns the stored id, or on first call generates one in 0..Long.MAX_VALUE and stores it
     * with its creation time in milliseconds. synchronized stops two concurrent first calls from
     * storing different ids. -1 marks that no id exists yet, and a null context returns 0.
     */
    public static synchronized long getOrCreateUserId(final Context context) {
        if (context == null) {
            return 0L;
        }
        final long userId = getSdkPreferences(context).getLong("QG_USER_ID", -1L);
        if (userId == -1L) {
            Random generator = null;
            try {
                generator = SecureRandom.getInstance("SHA1PRNG");
            } catch (final NoSuchAlgorithmException e) {
                generator = new SecureRandom();
            }
            final long value = generator.nextLong();
            // negatives move up by one so Math.abs never gets Long.MIN_VALUE
            final long finalId = (value < 0L) ? (value + 1L) : value;
            final long id = Math.abs(finalId);
            setLongPreference(System.currentTimeMillis(), context, "userIdCreateTime");
            setLongPreference(id, context, "QG_USER_ID");
            Logger3.logger.debug("Minevel Id is Generated: %s", id);
            return id;
        }
        return userId;
    }

    /**
     * Height divided by width in pixels as a float, e.g. 2400 / 1080 gives about 2.22; it follows
     * the current orientation.
     */
    public static float getScreenAspectRatio(Context context) {
        final Resources resources = context.getResources();
        return (float) resources.getDisplayMetrics().heightPixels / resources.getDisplayMetrics().widthPixels;
    }

    /**
     * Integer division truncates, so 1,700,000,000,999 ms gives 1,700,000,000.
     */
    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /** The stored data-collector settings (= SharedUtils.parseDataCollector); defaults when unreadable. */
    public static DataCollector parseDataCollector(String json) {
        return DataCollector.parse(json);
    }
}
