/*
 * Coordinates an SDK's runtime. initializeSdk stores the app and sender ids and builds the
 * singleton, whose constructor opens the event databases, clears cached sound files and creates
 * two notification channels on API 26+. initialize then checks the stored ids and starts the
 * user-detail and remote-config fetches. completeInitialization loads recommendation settings and
 * live inbox messages and registers the foreground listener that calls startSession. Events pass
 * through trackEvent, which validates the name, adds deep-link attribution and notification ids,
 * then hands the JSON to saveEvent for upload, logs a local row and offers the event to in-app
 * matching; methods reading the weakly held context return quietly once it is gone.
 */
package app.campaign;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import android.webkit.URLUtil;

import com.minevel.aiqua.sdk.NotificationJobIntentService;
import com.google.android.gms.internal.measurement.f1_2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.TrackingConfig;
import app.bridge.MultiRoleAdapter;
import app.buffer.ActionHelper;
import app.callback.CallbackDispatcher;
import app.config.ContextHolder;
import app.eventlog.EventDbHelper;
import app.events.BatchRunnable;
import app.events.DataCollector;
import app.events.storage.EventDatabaseHelper;
import app.events.storage.EventStore;
import app.inbox.InboxMessage;
import app.init.InitState;
import app.logging.Logger3;
import app.network.NetworkManager;
import app.notification.NotificationHelper;
import app.personalization.PersonalizationManager;
import app.prefs.CacheStore;
import app.recommendation.RecommendationConfig;
import app.request.ErrorCallback;
import app.response.ResponseListener;
import app.response.ResultListener;
import app.rest.RestClient;
import app.runtime.AddListenerTask;
import app.runtime.AppLifecycleTracker;
import app.runtime.AppState;
import app.setup2.SdkCore;
import app.util.MainThread;
import callback.EventParams;
import deeplink.DeepLinkManager;
import deeplink.EventCallbackTask;
import deeplink.EventTracker;
import errors.InitFailure;
import events.EventHandler;

public final class SdkCoordinator {
    /**
     * Process-wide singleton, set by initializeSdk or lazily by getInstance; static helpers such
     * as initializeSdk and fetchUserInfo read it directly.
     */
    public static SdkCoordinator instance;
    public static ContextHolder prefsHolder;
    /**
     * Cleared whenever a "notification_clicked" event passes through trackEvent.
     */
    public static boolean pendingClick;
    /**
     * Mirrors of the "appId" and "senderId" preferences; initializeSdk writes both, and initialize
     * reloads them from preferences.
     */
    public static String appId;
    public static String senderId;
    public RecommendationConfig recommendationConfig;
    /**
     * Created on demand by initializeSdk or fetchUserInfo; trackEvent skips in-app matching while
     * it is null.
     */
    public InAppCampaignManager inAppManager;
    public final ExecutorService executor = Executors.newFixedThreadPool(4);
    /**
     * When true, trackEvent matches in-app campaigns on the calling thread; when false, matching
     * is posted with a one second delay.
     */
    public boolean displayImmediately = true;
    /**
     * Registered once with the AppLifecycleTracker by completeInitialization, or re-added through
     * AddListenerTask when initializeSdk runs again.
     */
    public final ForegroundLifecycleListener sessionListener = new ForegroundLifecycleListener(this, 0);
    /**
     * Held weakly so the coordinator never keeps the context alive; nearly every method checks
     * get() for null first and returns early if it is.
     */
    public final WeakReference<Context> contextRef;
    public final RestClient restClient;
    public final DeepLinkManager deepLinkState;
    /**
     * Local table of logged events; trackEvent inserts into it and initializeSdk prunes rows older
     * than one day.
     */
    public final EventDbHelper eventDbHelper;
    public final DataCollector dataCollector;
    /**
     * Preferences holder behind getTrackingConfig.
     */
    public final CacheStore dataTrackerRepo;

    /**
     * Precondition: SdkCore.instance must already exist, because its restClient is read straight
     * away and a null instance would throw here.
     */
    public SdkCoordinator(Context context) {
        contextRef = new WeakReference<>(context);
        SdkCore sdkContext;
        synchronized (SdkCore.class) {
            // Read under the SdkCore class lock so another thread's write to the field is seen.
            sdkContext = SdkCore.instance;
        }
        restClient = sdkContext.restClient;
        deepLinkState = new DeepLinkManager();
        this.eventDbHelper = EventDbHelper.Companion.getInstance(context);
        // Opens the writable database each time a coordinator is built, so later inserts in
        // trackEvent can use the database field directly.
        this.eventDbHelper.database = this.eventDbHelper.helper.getWritableDatabase();
        Object storeLock = EventStore.permitPool;
        EventStore eventStore = EventStore.instance;
        // Double-checked creation of the shared EventStore: the unlocked check avoids taking
        // permitPool once the store exists, and the second check inside the lock stops two threads
        // from building two stores.
        if (eventStore == null) {
            synchronized (storeLock) {
                eventStore = EventStore.instance;
                if (eventStore == null) {
                    eventStore = new EventStore();
                    eventStore.dbHelper = new EventDatabaseHelper(context, "minevel_event_string", null, 1, 0);
                    EventStore.instance = eventStore;
                }
            }
        }
        // The writable database is opened outside the lock, so this runs for both a new and an
        // existing store.
        eventStore.database = eventStore.dbHelper.getWritableDatabase();
        dataCollector = new DataCollector(context, restClient, eventStore);
        dataTrackerRepo = new CacheStore(context, 0);
        if (Build.VERSION.SDK_INT >= 26) {
            int soundResourcesVersion = SoundDownloader.defaultFlags;
            // Clear cached notification sound files
            File soundDir = new File(context.getFilesDir().getPath() + File.separator + "qgsdkres");
            String[] fileNames = soundDir.list();
            // list() returns null when the directory does not exist, so the loop is skipped on a
            // first run.
            if (fileNames != null) {
                for (String fileName : fileNames) {
                    File soundFile = new File(soundDir.getAbsolutePath() + File.separator + fileName);
                    // Each deletion is wrapped separately so one failing file does not stop the
                    // rest from being removed.
                    try {
                        if (soundFile.delete()) {
                            Logger3.logger.debug("clear sound cache: %s", fileName);
                        } else {
                            Logger3.logger.debug("clear sound cache failed: %s", fileName);
                        }
                    } catch (Throwable th) {
                        Logger3.logger.errorWithCause(th, "clear sound cache failed: %s", fileName);
                    }
                }
            }
            NotificationManager manager = NotificationHelper.Companion.from(context).manager;
            List<NotificationChannel> notificationChannels = manager.getNotificationChannels();
            ArrayList<String> channelIds = new ArrayList<>();
            for (NotificationChannel channel : notificationChannels) {
                channelIds.add(channel.getId());
            }
            // Channel ids with the "AIQUA_" prefix are left out before the check, so only the
            // other ids decide whether "po" or "pho" is still missing.
            ArrayList<String> otherChannelIds = new ArrayList<>();
            for (String channelId : channelIds) {
                if (!channelId.startsWith("AIQUA_")) {
                    otherChannelIds.add(channelId);
                }
            }
            HashSet<String> existingIds = new HashSet<>();
            existingIds.addAll(otherChannelIds);
            // Channels are created only when missing; on a second start with both present, nothing
            // is recreated.
            if (!existingIds.contains("po")) {
                manager.createNotificationChannel(NotificationHelper.defaultChannel());
            }
            if (!existingIds.contains("pho")) {
                manager.createNotificationChannel(NotificationHelper.highPriorityChannel());
            }
        }
        // Installed as the process-wide default, so it applies to every thread without its own
        // handler; each new coordinator installs a fresh one.
        Thread.setDefaultUncaughtExceptionHandler(new MinevelExceptionHandler(contextRef.get()));
    }

    /**
     * Handles a launched activity's deep link: syncs profile ids from query parameters, rewrites
     * tracking parameters into utm form, tracks a redirect event and saves an attribution record.
     */
    public static void handleActivityIntent(SdkCoordinator coordinator, Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null) {
            Logger3.logger.debug("process activity intent but no intent: %s", activity);
            return;
        }
        Uri data = intent.getData();
        // The marker extra makes the same intent count once, even if the activity is resumed or
        // recreated with it; a URI-less intent is ignored.
        if (data == null || intent.getBooleanExtra("aiq_intent_handled", false)) {
            return;
        }
        intent.putExtra("aiq_intent_handled", true);
        // Profile syncing is guarded as a whole, so a failure here is logged and deep-link
        // handling still continues below.
        try {
            String lineUid = data.getQueryParameter("_lnuid");
            String lineChannelId = data.getQueryParameter("_lnchid");
            if (lineUid != null && lineChannelId != null) {
                String trimmedUid = lineUid.trim();
                String trimmedChannelId = lineChannelId.trim();
                // Both ids must be non-blank after trimming; otherwise neither is stored and
                // handleLineUrl is not called, while the follower flags are still read.
                if (!trimmedUid.isEmpty() && !trimmedChannelId.isEmpty()) {
                    coordinator.setProfileValue(trimmedUid, "line_uid");
                    coordinator.setProfileValue(trimmedChannelId, "line_channel_id");
                    coordinator.handleLineUrl(data);
                }
            }
            coordinator.handleLineFollowerFlags(data);
        } catch (Throwable th) {
            Logger3.logger.errorWithCause(th, "handle url cookie sync failed: %s", data);
        }
        DeepLinkManager state = coordinator.deepLinkState;
        Context context = coordinator.contextRef.get();
        if (context == null) {
            Logger3.logger.debug("handle deep link but invalid: %s, %s", context, data);
            return;
        }
        // Falls back to the stored launch time when no session has set lastUpdated in this process
        // yet.
        if (state.lastUpdated == 0L) {
            state.lastUpdated = SdkUtils.getLongPreference(0L, context, "app_launched_time");
        }
        long currentTimeMillis = System.currentTimeMillis();
        Uri.Builder builder = data.buildUpon();
        List<String> clickIds = data.getQueryParameters("gclid");
        List<String> clickSources = data.getQueryParameters("gclsrc");
        Uri uri;
        // Click-id parameters take precedence. For example "?gclid=abc" gains utm_source=google,
        // utm_medium=cpc and utm_campaign=abc, and the cs/cm and dl branches are not looked at.
        if ((clickIds != null && !clickIds.isEmpty()) || (clickSources != null && !clickSources.isEmpty())) {
            builder.appendQueryParameter("utm_source", "google");
            builder.appendQueryParameter("utm_medium", "cpc");
            if (clickIds != null && !clickIds.isEmpty()) {
                Iterator<String> iterator = clickIds.iterator();
                while (iterator.hasNext()) {
                    builder.appendQueryParameter("utm_campaign", iterator.next());
                }
            }
            if (clickSources != null && !clickSources.isEmpty()) {
                Iterator<String> iterator = clickSources.iterator();
                while (iterator.hasNext()) {
                    builder.appendQueryParameter("utm_source_platform", iterator.next());
                }
            }
            uri = builder.build();
        } else {
            // Second choice: short aliases cs, cm, cn, cc and ck are copied to utm_source,
            // utm_medium, utm_campaign, utm_content and utm_term, but only when at least one cs
            // value is present.
            List<String> sources = data.getQueryParameters("cs");
            if (sources != null && !sources.isEmpty()) {
                for (String source : sources) {
                    builder.appendQueryParameter("utm_source", source);
                }
                for (String medium : data.getQueryParameters("cm")) {
                    builder.appendQueryParameter("utm_medium", medium);
                }
                for (String campaign : data.getQueryParameters("cn")) {
                    builder.appendQueryParameter("utm_campaign", campaign);
                }
                for (String content : data.getQueryParameters("cc")) {
                    builder.appendQueryParameter("utm_content", content);
                }
                for (String term : data.getQueryParameters("ck")) {
                    builder.appendQueryParameter("utm_term", term);
                }
                uri = builder.build();
            } else {
                // Last choice: each dl value is parsed as a URI, and one without a utm_source
                // value is skipped entirely.
                List<String> locations = data.getQueryParameters("dl");
                if (locations != null && !locations.isEmpty()) {
                    boolean modified = false;
                    for (String location : locations) {
                        Uri locationUri;
                        try {
                            locationUri = Uri.parse(location);
                            if (locationUri.getQueryParameters("utm_source").isEmpty()) {
                                continue;
                            }
                        } catch (Throwable th) {
                            Logger3.logger.errorWithCause(th, "parse document location failed: %s", location);
                            continue;
                        }
                        // Copy the tracking parameters of the document location into the deep link
                        try {
                            for (String param : UtmParams.coreKeys) {
                                List<String> values = locationUri.getQueryParameters(param);
                                if (values != null && !values.isEmpty()) {
                                    for (String value : values) {
                                        builder.appendQueryParameter(param, value);
                                    }
                                }
                            }
                        } catch (Throwable th) {
                            // Marked modified even when copying fails partway, so values already
                            // appended still make the rebuilt URI the one that is used.
                            modified = true;
                            Logger3.logger.errorWithCause(th, "parse document location failed: %s", location);
                            continue;
                        }
                        modified = true;
                    }
                    if (modified) {
                        uri = builder.build();
                    } else {
                        // No location had a utm_source, so the untouched original URI is kept.
                        uri = data;
                    }
                } else {
                    uri = data;
                }
            }
        }
        String collectorJson = SdkUtils.getStringPreference(context, "data_collector", null);
        // The stored data-collector JSON may name a query parameter whose values should be
        // reported as "asi"; without stored JSON a default DataCollector is used.
        String paramKey = (collectorJson != null ? SdkUtils.parseDataCollector(collectorJson) : new analytics.config.DataCollector()).asiField;
        if (paramKey != null && paramKey.length() != 0) {
            // An existing "asi" value wins. Example: with the configured name "sid" and "?sid=7",
            // the URI gains asi=7.
            if (uri.getQueryParameters("asi").isEmpty()) {
                List<String> values = uri.getQueryParameters(paramKey);
                if (!values.isEmpty()) {
                    Uri.Builder asiBuilder = uri.buildUpon();
                    for (String value : values) {
                        asiBuilder.appendQueryParameter("asi", value);
                    }
                    uri = asiBuilder.build();
                }
            }
        }
        Logger3 logger = Logger3.logger;
        String collectorJsonForLog = SdkUtils.getStringPreference(context, "data_collector", null);
        logger.debug("handle deep link: %s -> %s, %s", data, uri,
                (collectorJsonForLog != null ? SdkUtils.parseDataCollector(collectorJsonForLog) : new analytics.config.DataCollector()).asiField);
        try {
            JSONObject event = new JSONObject();
            // The event records the original URL, while the parameter fields below are read from
            // the rewritten URI.
            event.put("url", data.toString());
            event.put("last_app_launched_time", state.lastUpdated);
            event.put("timestamp", currentTimeMillis);
            String[] deepLinkParams = UtmParams.extendedKeys;
            // Reads the first ten keys of extendedKeys, so that array must hold at least ten
            // entries; each present key is stored with its values joined by commas.
            for (int i = 0; i < 10; i++) {
                String param = deepLinkParams[i];
                List<String> values = uri.getQueryParameters(param);
                if (values != null && !values.isEmpty()) {
                    event.put(param, TextUtils.join(",", values));
                }
            }
            SdkCore.instance.analyticsTracker.track("aiq_deep_link_redirected", event);
        } catch (Throwable th) {
            Logger3.logger.errorWithCause(th, "handle deep link failed: %s", data);
        }
        // Locked on the DeepLinkManager so concurrent intents add their records one at a time; a
        // record is kept only when the configured attribution window is positive.
        synchronized (state) {
            String settingsJson = SdkUtils.getStringPreference(context, "data_collector", null);
            if ((settingsJson != null ? SdkUtils.parseDataCollector(settingsJson) : new analytics.config.DataCollector()).deepLinkAttributionWindow > 0L) {
                state.addDeepLinkRecord(context, uri, currentTimeMillis);
            }
        }
    }

    /**
     * Precondition: userId must be non-null, since it is unboxed when the recommendation config is
     * built.
     */
    public static void completeInitialization(SdkCoordinator coordinator, String applicationId, Long userId) {
        ForegroundLifecycleListener listener = coordinator.sessionListener;
        Context context = coordinator.contextRef.get();
        if (context == null) {
            return;
        }
        String endpoint = SdkUtils.getStringPreference(getPrefsHolder(context).context, "recommendation_endpoint", null);
        // An invalid or missing endpoint leaves recommendationConfig null, which makes
        // getRecommendation fail at once with InvalidEndpoint.
        if (URLUtil.isValidUrl(endpoint)) {
            coordinator.recommendationConfig = new RecommendationConfig(endpoint, applicationId, userId.longValue(), coordinator.restClient);
        } else {
            Logger3.logger.warn("recommendation url is invalid");
        }
        try {
            PersonalizationManager.initialize(context.getApplicationContext());
        } catch (Exception e) {
            Logger3.logger.warnWithCause(e, "Exception in initializing sdk");
        }
        TreeMap inboxMessages = InboxMessage.messages;
        String inbox = SdkUtils.getSdkPreferences(context).getString("AIQ_INBOX", "");
        // An empty string or "{}" means there is nothing stored, so the current message map is
        // left as is.
        if (!inbox.isEmpty() && !inbox.equals("{}")) {
            long currentTimeMillis = System.currentTimeMillis();
            try {
                JSONObject inboxJson = new JSONObject(inbox);
                Iterator<String> keys = inboxJson.keys();
                TreeMap<String, InboxMessage> activeMessages = new TreeMap<>();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject messageJson = inboxJson.getJSONObject(key);
                    // Only messages inside their start/end window are kept
                    if (currentTimeMillis < messageJson.optLong("startTime") * 1000L
                            || currentTimeMillis >= messageJson.optLong("endTime") * 1000L) {
                        continue;
                    }
                    // getString and getLong throw on missing fields; the JSONException then ends
                    // the whole load, and the shared map keeps its previous contents.
                    InboxMessage message = new InboxMessage(messageJson.getString("notificationId"), messageJson.getString("image"),
                            messageJson.getString("deepLink"), messageJson.getString("title"),
                            messageJson.getString("text"), messageJson.optJSONObject("qgPayload"),
                            messageJson.getLong("startTime"), messageJson.getLong("endTime"));
                    message.status = messageJson.getString("status");
                    activeMessages.put(key, message);
                }
                // The shared map is replaced only after every stored message has parsed.
                TreeMap messages = InboxMessage.messages;
                messages.clear();
                messages.putAll(activeMessages);
            } catch (JSONException e) {
                Logger3.logger.errorWithCause(e, "Load inboxes exception");
            }
        }
        AppLifecycleTracker tracker = AppLifecycleTracker.Companion.getTracker();
        // Registration happens once per listener; if the app is already in the foreground, the
        // transition has passed, so the session is started here directly.
        if (!tracker.listeners.contains(listener)) {
            tracker.addListener(listener);
            if ((AppState) tracker.state.get() == AppState.FOREGROUND) {
                Logger3.logger.debug("initialize and start session");
                coordinator.startSession();
            }
        }
    }

    /**
     * Entry point for the host app: persists ids and SDK sub-type data, creates or reuses the
     * coordinator, seeds attribution windows and runs an explicit initialize.
     */
    public static void initializeSdk(Application application, String appId, String senderId, String sdkSubType, String sdkSubVersion) {
        if (senderId == null) {
            senderId = "YOUR_SENDER_ID";
        }
        AppLifecycleTracker.Companion trackerCompanion = AppLifecycleTracker.Companion;
        trackerCompanion.register(application);
        SdkCoordinator coordinator = SdkCoordinator.instance;
        // On the very first call the instance is still null at this point, so only the warning is
        // logged; the manager is then created on a later call or in fetchUserInfo.
        if (coordinator == null) {
            Logger3.logger.warn("initialize InAppManager but coordinator not initialized");
        } else if (coordinator.inAppManager == null) {
            coordinator.inAppManager = new InAppCampaignManager(application);
        }
        ContextHolder subTypeHolder = getPrefsHolder(application);
        SdkUtils.setStringPreference(subTypeHolder.context, "aiq_sdk_sub_type", sdkSubType);
        ContextHolder subVersionHolder = getPrefsHolder(application);
        SdkUtils.setStringPreference(subVersionHolder.context, "aiq_sdk_sub_version", sdkSubVersion);
        Context applicationContext = application.getApplicationContext();
        SdkCoordinator.appId = appId;
        SdkCoordinator.senderId = senderId;
        SdkUtils.setStringPreference(applicationContext, "appId", appId);
        SdkUtils.setStringPreference(applicationContext, "senderId", senderId);
        // Written as false on every call, whatever value was stored before.
        SdkUtils.setBooleanPreference(applicationContext, "pushNotificationStorageEnabled", false);
        String deviceTag = DeviceParam.tag;
        DeviceParam.initialize(applicationContext);
        if (SdkCoordinator.instance == null) {
            Logger3.logger.debug("Inside initializeSdk : qg object is null creating new object");
            SdkCoordinator.instance = new SdkCoordinator(applicationContext);
        } else {
            Logger3.logger.debug("Inside initializeSdk : qg object is not null");
            AppLifecycleTracker tracker = trackerCompanion.getTracker();
            ForegroundLifecycleListener listener = SdkCoordinator.instance.sessionListener;
            Handler mainHandler = MainThread.handler;
            ActionHelper.post(new AddListenerTask(tracker, listener, 1));
        }
        EventDbHelper eventDbHelper = SdkCoordinator.instance.eventDbHelper;
        // Drop logged events older than one day
        eventDbHelper.deleteBefore(new String[]{String.valueOf(System.currentTimeMillis() - 86400000)});
        // -1 marks an unset window. Defaults are 3600 for view attribution and 86400 for click
        // attribution, the values getNotificationId later compares against.
        if (SdkUtils.getLongPreference(-1L, applicationContext, "attributionWindow") == -1L) {
            Context context = SdkCoordinator.instance.contextRef.get();
            if (context != null) {
                SdkUtils.setLongPreference(3600L, context, "attributionWindow");
            }
        }
        if (SdkUtils.getLongPreference(-1L, applicationContext, "clickAttributionWindow") == -1L) {
            Context context = SdkCoordinator.instance.contextRef.get();
            if (context != null) {
                SdkUtils.setLongPreference(86400L, context, "clickAttributionWindow");
            }
        }
        // false marks an explicit initialization, which skips the 12-hour throttle in initialize.
        SdkCoordinator.instance.initialize(false);
    }

    public static void installJavascriptBridge(WebView view) {
        if (view.getContext() == null) {
            return;
        }
        int bridgeVersion = WebBridge.BRIDGE_VERSION;
        // Removing first keeps a single bridge object under the name "aiqMobileSdk" when the same
        // WebView is installed twice.
        view.removeJavascriptInterface("aiqMobileSdk");
        view.addJavascriptInterface(new WebBridge(view), "aiqMobileSdk");
        Logger3.logger.debug("install: %s", view);
    }

    /**
     * Lazily builds the singleton with the application context and runs an implicit, throttled
     * initialize; later calls return the existing instance unchanged.
     */
    public static SdkCoordinator getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (instance == null) {
            (instance = new SdkCoordinator(applicationContext)).initialize(true);
        }
        return instance;
    }

    /**
     * The first caller's context is kept for the holder; later contexts are ignored.
     */
    public static synchronized ContextHolder getPrefsHolder(Context context) {
        if (prefsHolder == null) {
            prefsHolder = new ContextHolder(context, 3);
        }
        return prefsHolder;
    }

    /**
     * Reads a JSON record {"time","id"} stored under key and returns its id while it is within the
     * window stored under windowKey (defaultWindow if unset). Example: time 1000, now 4000 and
     * window 3600 give 3000 < 3600, so the id is returned.
     */
    public final Long getNotificationId(long defaultWindow, String key, String windowKey) {
        Context context = contextRef.get();
        if (context == null) {
            // A lost context yields 0 rather than null, so callers would still attach an id.
            return 0L;
        }
        String stored = SdkUtils.getSdkPreferences(context).getString(key, "");
        if (!stored.isEmpty()) {
            try {
                long window = SdkUtils.getSdkPreferences(context).getLong(windowKey, defaultWindow);
                JSONObject record = new JSONObject(stored);
                long time = record.optLong("time", 0L);
                if (SdkUtils.currentTimeSeconds() - time < window) {
                    return record.optLong("id");
                }
            } catch (JSONException e) {
                Logger3.logger.errorWithCause(e, "JSONException in getting the notification id from preferences");
                // A malformed record counts as absent, like a missing or expired one.
                return null;
            }
        }
        return null;
    }

    /**
     * Handles a click attribution in the form "<id>.click" in aiqua_attr: stores the id as the
     * last clicked and last notification, sends "notification_clicked", then a "qg_line_click"
     * event with the URL.
     */
    public final void handleLineUrl(Uri uri) {
        try {
            String attribution = uri.getQueryParameter("aiqua_attr");
            if (attribution == null || attribution.trim().isEmpty()) {
                return;
            }
            String[] parts = attribution.split("\\.");
            // Example: "123.click" passes and gives id 123; "123", "123.view" or ".click" return
            // without any event.
            if (parts.length < 2 || parts[0].trim().isEmpty() || !parts[1].equalsIgnoreCase("click")) {
                return;
            }
            long notificationId = Long.parseLong(parts[0]);
            if (contextRef.get() != null) {
                SdkUtils.setLastClickNotification(contextRef.get(), notificationId);
                SdkUtils.saveNotificationRecord(notificationId, contextRef.get(), "lastNotification");
            }
            sendEventWithParams("notification_clicked", new JSONObject().put("notificationId", notificationId));
        } catch (JSONException e) {
            Logger3.logger.errorWithCause(e, "error in handle Line URL");
            // Parse failures return before the qg_line_click event, so that event is sent only
            // after the click was recorded.
            return;
        } catch (NumberFormatException e) {
            Logger3.logger.errorWithCause(e, "Notification ID can not be converted to long");
            return;
        }
        try {
            JSONObject event = new JSONObject();
            event.put("url", uri.toString());
            String[] lineParams = UtmParams.standardKeys;
            // Reads the first five keys of standardKeys; blank values are left out of the event.
            for (int i = 0; i < 5; i++) {
                String param = lineParams[i];
                String value = uri.getQueryParameter(param);
                if (value != null && !value.trim().isEmpty()) {
                    event.put(param, value);
                }
            }
            sendEventWithParams("qg_line_click", event);
        } catch (JSONException e) {
            Logger3.logger.errorWithCause(e, "error in handle Line URL");
        }
    }

    /**
     * Requests user details with feature flags and hands the response to ResponseListener, which
     * works with a CacheStore-backed adapter, the result handler and a CampaignReceiver; failures
     * reach the same handlers through ErrorFallbackHandler.
     */
    public final void fetchUserInfo(Boolean inApp, Boolean geofencing, CallbackDispatcher callbackDispatcher) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        Application application = (Application) context.getApplicationContext();
        SdkCoordinator coordinator = SdkCoordinator.instance;
        if (coordinator == null) {
            Logger3.logger.warn("initialize InAppManager but coordinator not initialized");
        } else if (coordinator.inAppManager == null) {
            coordinator.inAppManager = new InAppCampaignManager(application);
        }
        RestClient client = restClient;
        MultiRoleAdapter holder = new MultiRoleAdapter(14, false);
        holder.target = new CacheStore(application);
        String endpoint = SdkUtils.getSdkPreferences(application).getString("user_endpoint", null);
        // Unboxing means inApp and geofencing must be non-null.
        boolean inAppEnabled = inApp;
        boolean geofencingEnabled = geofencing;
        CampaignReceiver campaignReceiver = new CampaignReceiver(this, callbackDispatcher, 0);
        FetchResultHandler fetchResultHandler = new FetchResultHandler(0);
        // A missing endpoint is reported through the result handler rather than thrown, so callers
        // always get a result path.
        if (endpoint == null) {
            Logger3.logger.error("user server url is null");
            fetchResultHandler.handle(new IllegalStateException("user server url is null"));
            return;
        }
        String storedAppId = SdkUtils.getStringPreference(application, "appId", "");
        String userId = String.valueOf(SdkUtils.getOrCreateUserId(application));
        boolean pushEnabled = SdkUtils.getBooleanPreference(application, "aiq_push_enabled", true);
        String exitPush = SdkUtils.getStringPreference(application, "fep", "");
        // exitPush is reported as "1" when no "fep" value is stored.
        int noExitPush = exitPush.length() == 0 ? 1 : 0;
        // firstTime is "1" while the user id was created less than one day ago; an unset creation
        // time of 0 gives "0".
        int firstTime = System.currentTimeMillis() - SdkUtils.getLongPreference(0L, application, "userIdCreateTime")
                < TimeUnit.DAYS.toMillis(1L) ? 1 : 0;
        String url = Uri.parse(endpoint).buildUpon().appendQueryParameter("device", "android")
                .appendQueryParameter("appId", storedAppId).appendQueryParameter("userId", userId)
                .appendQueryParameter("inapp", inAppEnabled ? "1" : "0")
                .appendQueryParameter("geofencing", geofencingEnabled ? "1" : "0")
                .appendQueryParameter("pushNotifications", pushEnabled ? "1" : "0")
                .appendQueryParameter("exitPush", noExitPush != 0 ? "1" : "0")
                .appendQueryParameter("firstTime", firstTime != 0 ? "1" : "0").toString();
        try {
            // Parsing only checks the built string; a malformed URL is reported through the same
            // handler and no request is made.
            new URL(url);
        } catch (MalformedURLException e) {
            Logger3.logger.warnWithCause(e, "URL: " + url + " is invalid");
            fetchResultHandler.handle(e);
            return;
        }
        NetworkManager.request(client, url, new ResponseListener(holder, fetchResultHandler, campaignReceiver, 1, false),
                new ErrorFallbackHandler(holder, fetchResultHandler, campaignReceiver, 0), 16);
    }

    /**
     * Sets one profile key and persists the whole profile JSON as "profileAsString", holding the
     * collector's lock so concurrent writers do not interleave the put and the save.
     */
    public final void setProfileValue(Object value, String key) {
        DataCollector collector = this.dataCollector;
        ReentrantLock lock = collector.lock;
        lock.lock();
        try {
            collector.profile.put(key, value);
            ContextHolder prefs = collector.settings;
            String profile = collector.profile.toString();
            SdkUtils.setStringPreference(prefs.context, "profileAsString", profile);
        } catch (Throwable th) {
            Logger3.logger.warnWithCause(th, "Failed to set profile data");
        } finally {
            lock.unlock();
        }
        // Flushed outside the lock; with no batch interval set, every profile change triggers a
        // flush.
        if (collector.batchIntervalSeconds == 0L) {
            collector.scheduleFlush();
        }
    }

    public final void sendEvent(String name) {
        trackEvent(name, null, null, null, true);
    }

    /**
     * Fetches recommendations for a scenario; failures reach callback through the handler's
     * listener, and parameters must be non-null because it is read and rewritten in place.
     */
    public final void getRecommendation(String scenarioId, String productId, JSONObject parameters,
            EventParams callback) throws JSONException {
        RecommendationConfig config = this.recommendationConfig;
        if (config == null) {
            Logger3.logger.warn("getRecommendationWithScenarioId() called while Minevel SDK is initializing or recommendation url is invalid");
            if (callback != null) {
                callback.onFailure(InitFailure.InvalidEndpoint, null, null);
            }
            return;
        }
        EventParams handler = new RecommendationHandler(this, callback);
        // Locked on the config so calls run one at a time; onStart and onFinish bracket each call,
        // including early returns, through the finally block.
        synchronized (config) {
            handler.onStart();
            try {
                if (scenarioId == null || scenarioId.length() == 0) {
                    Logger3.logger.error("invalid scenarioId");
                    InitFailure error = InitFailure.InvalidParameters;
                    EventParams delegate = handler.listener;
                    if (delegate != null) {
                        delegate.onFailure(error, null, null);
                    }
                    return;
                }
                String url = config.endpoint + "/api/v1.0/app/" + config.appId + "/scenarios/" + scenarioId + "/recommendation";
                try {
                    new URL(url);
                } catch (MalformedURLException e) {
                    Logger3.logger.warnWithCause(e, "Error fetching recommendation");
                    InitFailure error = InitFailure.InvalidParameters;
                    EventParams delegate = handler.listener;
                    if (delegate != null) {
                        delegate.onFailure(error, null, null);
                    }
                    return;
                }
                Uri.Builder builder = Uri.parse(url).buildUpon().appendQueryParameter("uid", String.valueOf(config.userId));
                if (productId != null) {
                    builder.appendQueryParameter("product_id", productId);
                }
                // The request expects "num_items" instead of "num"
                if (parameters.has("num")) {
                    // Changes the caller's object: {"num":5} becomes {"num_items":5}.
                    parameters.put("num_items", parameters.optInt("num", 0));
                    parameters.remove("num");
                }
                RecommendationConfig.omitNullParameters(parameters, builder);
                String requestUrl = builder.toString();
                Logger3.logger.debug("Recommendation URL: ".concat(requestUrl));
                NetworkManager.request(config.restClient, requestUrl, new ResultListener(7, handler, false),
                        new ErrorCallback(handler, 1), 48);
            } finally {
                handler.onFinish();
            }
        }
    }

    /**
     * Needs the app and sender ids saved by initializeSdk; without both it only logs a hint.
     * implicit=true throttles the fetch to once per 12 hours, while explicit calls always fetch.
     */
    public final void initialize(boolean implicit) {
        Context context = contextRef.get();
        if (context == null) {
            Logger3.logger.debug("initialize but no context: %b", implicit);
            return;
        }
        String storedAppId = SdkUtils.getSdkPreferences(context).getString("appId", "");
        String storedSenderId = SdkUtils.getSdkPreferences(context).getString("senderId", "");
        if (!storedSenderId.isEmpty() && !storedAppId.isEmpty()) {
            appId = storedAppId;
            senderId = storedSenderId;
            if (implicit) {
                // Implicit initialization fetches user details at most every 12 hours
                long lastFetchTime = SdkUtils.getSdkPreferences(context).getLong("lastGetUserDetailsTime", 0L);
                if (SdkUtils.currentTimeSeconds() - lastFetchTime < 43200L) {
                    Logger3.logger.info("initialize (implicit, not fetch): appId=%s, minevelId=%s, senderId=%s",
                            appId, getUserIdString(), senderId);
                    return;
                }
            }
            Logger3.logger.info("initialize: implicit=%b, appId=%s, minevelId=%s, senderId=%s",
                    implicit, appId, getUserIdString(), senderId);
            DataCollector collector = this.dataCollector;
            Handler mainHandler = MainThread.handler;
            // Posts a batch run of the collector before queueing the user-details job.
            ActionHelper.post(new BatchRunnable(0, collector, false));
            Intent intent = new Intent(context, NotificationJobIntentService.class);
            intent.setAction("get_user_details");
            NotificationJobIntentService.enqueueWork(context, intent);
            // The fetch time is recorded when the job is queued, not when it finishes, so a failed
            // fetch still counts toward the 12-hour throttle.
            SdkUtils.setLongPreference(SdkUtils.currentTimeSeconds(), context, "lastGetUserDetailsTime");
            boolean settingsEnabled = getPrefsHolder(context).getSettings().appendAdvertisingId;
            boolean notCreated;
            // notCreated is true only for an explicit call made while the SdkCore lifecycle state
            // is not Created.
            if (!implicit) {
                Object state = SdkCore.instance.lifecycleHolder.getValue();
                if (state != InitState.Created) {
                    notCreated = true;
                } else {
                    notCreated = false;
                }
            } else {
                notCreated = false;
            }
            SdkCore sdkContext;
            synchronized (SdkCore.class) {
                sdkContext = SdkCore.instance;
            }
            sdkContext.remoteConfigFetcher.fetch((Application) context.getApplicationContext(), storedAppId, notCreated, new RemoteConfigHandler(this, settingsEnabled, storedAppId),
                    new CampaignReceiver(this, storedAppId, 1));
            return;
        }
        Logger3.logger.debug("Please call initializeSdk function in onCreate() method");
    }

    public final void sendEventWithParams(String name, JSONObject parameters) {
        trackEvent(name, parameters, null, null, true);
    }

    /**
     * Validates and enriches one event, saves it for upload, logs a local copy and offers it to
     * in-app campaign matching. Any failure is logged and never thrown; a null name or lost
     * context does nothing.
     */
    public final void trackEvent(String name, JSONObject parameters, Double value, String currency, boolean attribute) {
        EventDbHelper eventDbHelper = this.eventDbHelper;
        Context context = contextRef.get();
        if (context != null && name != null) {
            try {
                // Example: "purchase.done" or a 65-character name is rejected with only a log
                // entry.
                if (name.contains(".")) {
                    Logger3.logger.error("eventName should not contain \".\" ");
                    return;
                }
                if (name.length() > 64) {
                    Logger3.logger.error("eventName should be maximum of 64 characters");
                    return;
                }
                if ("notification_clicked".equalsIgnoreCase(name)) {
                    pendingClick = false;
                }
                JSONObject event = new JSONObject();
                event.put("eventName", name);
                event.put("parameters", parameters);
                JSONObject attribution = deepLinkState.getAttributionData(context);
                if (attribution != null) {
                    String[] attributionParams = UtmParams.attributionKeys;
                    // Reads the first five attributionKeys; those also in attributionKeySet go
                    // under a nested "ads" object, the others are placed at top level.
                    for (int i = 0; i < 5; i++) {
                        String param = attributionParams[i];
                        Object paramValue = attribution.opt(param);
                        if (paramValue != null) {
                            if (UtmParams.attributionKeySet.contains(param)) {
                                JSONObject ads = event.optJSONObject("ads");
                                if (ads == null) {
                                    ads = new JSONObject();
                                }
                                ads.put(param, paramValue);
                                event.put("ads", ads);
                            } else {
                                event.put(param, paramValue);
                            }
                        }
                    }
                }
                // org.json removes a key when it is given a null value, so "vts" is left out when
                // value is null.
                event.put("vts", value);
                // Only a three-letter currency code is kept; other lengths are dropped silently.
                if (currency != null && currency.length() == 3) {
                    event.put("vtsCurr", currency);
                }
                if (attribute) {
                    // Attaches the last notification still inside its view window (default 3600)
                    // and marks it dripPush when it equals the stored "dp" id; the last clicked
                    // one uses a 86400 default window.
                    Long notificationId = getNotificationId(3600L, "lastNotification", "attributionWindow");
                    if (notificationId != null) {
                        event.put("notificationId", notificationId);
                        if (SdkUtils.getLongPreference(0L, context, "dp") == notificationId.longValue()) {
                            event.put("dripPush", true);
                        }
                    }
                    Long clickedNotificationId = getNotificationId(86400L, "lastClickNotification", "clickAttributionWindow");
                    if (clickedNotificationId != null) {
                        event.put("lastClkdNotId", clickedNotificationId);
                    }
                }
                saveEvent(event);
                long currentTimeMillis = System.currentTimeMillis();
                ContentValues values = new ContentValues();
                values.put("name", name);
                values.put("timestamp", Long.valueOf(currentTimeMillis));
                values.put("parameters", parameters != null ? parameters.toString() : null);
                try {
                    SQLiteDatabase database = eventDbHelper.database;
                    // A failed local insert is reported to the helper, but the in-app step below
                    // still runs because it is outside this try.
                    database.insert("minevel_logged_event", null, values);
                } catch (Throwable th) {
                    Logger3.logger.errorWithCause(th, "create event failed");
                    eventDbHelper.handleError(th);
                }
                eventDbHelper.cleanUp();
                // Launch events are never matched against in-app campaigns.
                boolean launchEvent = name.equalsIgnoreCase("app_launched") || name.equalsIgnoreCase("first_app_launched");
                InAppCampaignManager manager = inAppManager;
                if (manager != null && !launchEvent) {
                    if (displayImmediately) {
                        manager.matchAndDisplay(name, parameters, null);
                        return;
                    }
                    Logger3.logger.debug("match and display (delay): %s, %s", name, parameters);
                    DispatchTask task = new DispatchTask(this, name, parameters, 0);
                    Handler mainHandler = MainThread.handler;
                    // Delayed path: matching runs one second later through DispatchTask instead of
                    // on the calling thread.
                    ActionHelper.postDelayed(1000L, task);
                }
            } catch (Throwable th) {
                Logger3.logger.errorWithCause(th, "Error in sending event: %s, %s, %s, %s, %b", name, parameters, value, currency, attribute);
            }
        }
    }

    /**
     * Copies two follower flags into the profile; a missing parameter leaves its key untouched.
     */
    public final void handleLineFollowerFlags(Uri uri) {
        String lineNotFollower = uri.getQueryParameter("aiq_id_line_not_follower");
        if (lineNotFollower != null) {
            setProfileValue(Boolean.valueOf(Boolean.parseBoolean(lineNotFollower)), "line_not_follower");
        }
        String notFollower = uri.getQueryParameter("qg_not_follower");
        if (notFollower != null) {
            setProfileValue(Boolean.valueOf(Boolean.parseBoolean(notFollower)), "qg_not_follower");
        }
        // parseBoolean of null is false, so the line ids are blanked only when both flags are
        // present and true.
        if (Boolean.parseBoolean(lineNotFollower) && Boolean.parseBoolean(notFollower)) {
            setProfileValue("", "line_uid");
            setProfileValue("", "line_channel_id");
        }
    }

    /**
     * Accepts only numbers, strings, booleans and JSONObject.NULL; other types are dropped without
     * a log, and "gcmId" is reserved.
     */
    public final void setUserProperty(Object value, String key) {
        if ("gcmId".equals(key)) {
            Logger3.logger.error("Keys cannot be %s", "gcmId");
            return;
        }
        if (value == null) {
            // A null value is stored as JSONObject.NULL so the key stays present with an explicit
            // null.
            setProfileValue(JSONObject.NULL, key);
            return;
        }

        if (!(value instanceof Number) && !(value instanceof String) && !(value instanceof Boolean) && value != JSONObject.NULL) {
            return;
        }
        setProfileValue(value, key);
    }

    public final void saveEvent(JSONObject event) {
        DataCollector collector = this.dataCollector;
        EventStore store = collector.storage;
        int rowCount = 0;
        try {
            long currentTimeMillis = System.currentTimeMillis();
            // Each event gets a random uuid and a timestamp in whole seconds, "qgts", before
            // storage.
            event.put("uuid", UUID.randomUUID().toString());
            event.put("qgts", currentTimeMillis / 1000);
            // A negative row id means the insert failed; then no callback is posted, but the flush
            // check below still runs.
            if (store.createEvent(event, currentTimeMillis) >= 0L) {
                EventHandler tracker = SdkCore.instance.analyticsTracker;
                EventTracker localTracker;
                if (tracker instanceof EventTracker) {
                    localTracker = (EventTracker) tracker;
                } else {
                    localTracker = null;
                }
                if (localTracker != null) {
                    Handler mainHandler = MainThread.handler;
                    ActionHelper.post(new EventCallbackTask(event, localTracker, 1));
                }
            }
        } catch (Throwable th) {
            Logger3.logger.warnWithCause(th, "Failed to add event");
        }
        // With a flush interval set, flush only once 100 events are stored
        if (collector.batchIntervalSeconds != 0L) {
            try {
                rowCount = (int) DatabaseUtils.queryNumEntries(store.database, "minevel_event_string");
            } catch (Throwable th) {
                Logger3.logger.errorWithCause(th, "get row count failed");
                store.recoverCorruptDatabase(th);
            }
            if (rowCount < 100) {
                return;
            }
        }
        collector.scheduleFlush();
    }

    /**
     * Exception details become a normal "qg_exception" event with attribution.
     */
    public final void logException(JSONObject details) {
        trackEvent("qg_exception", details, null, null, true);
    }

    /**
     * Returns an empty string when no context is available.
     */
    public final String getUserIdString() {
        Long userId = getUserId();
        if (userId == null) {
            return "";
        }
        return userId.toString();
    }

    public final Long getUserId() {
        if (contextRef.get() == null) {
            return null;
        }
        return SdkUtils.getOrCreateUserId(contextRef.get());
    }

    /**
     * Location collection defaults to off and advertising-id collection to on when the "default.*"
     * keys are unset.
     */
    public final TrackingConfig getTrackingConfig() {
        CacheStore repo = this.dataTrackerRepo;
        SharedPreferences preferences = repo.prefs;

        boolean collectLocation = preferences.getBoolean("default".concat(".location"), false);
        boolean collectAaid = preferences.getBoolean("default".concat(".aaid"), true);
        TrackingConfig config = new TrackingConfig();
        config.collectAaid = collectAaid;
        config.collectLocation = collectLocation;
        Logger3.logger.debug("The current tracking config: collectAaid=%s, collectLocation=%s", collectAaid, collectLocation);
        return config;
    }

    /**
     * Called by the foreground listener or by completeInitialization: sends launch events, rotates
     * the stored launch time and refreshes user info.
     */
    public final void startSession() {
        Logger3 logger = Logger3.logger;
        logger.debug("start session");
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        DataCollector collector = this.dataCollector;
        Handler mainHandler = MainThread.handler;
        ActionHelper.post(new BatchRunnable(0, collector, false));
        // A zero first-launch time marks a first run, so "first_app_launched" is sent once, before
        // "app_launched".
        if (SdkUtils.getLongPreference(0L, context, "firstLaunchTime") == 0L) {
            SdkUtils.setLongPreference(System.currentTimeMillis(), context, "firstLaunchTime");
            sendEvent("first_app_launched");
        }
        sendEvent("app_launched");
        DeepLinkManager state = this.deepLinkState;
        long currentTimeMillis = System.currentTimeMillis();
        // The previous launch time is read before the current one overwrites it, so deep links in
        // this session see the earlier launch.
        state.lastUpdated = SdkUtils.getLongPreference(0L, context, "app_launched_time");
        SdkUtils.setLongPreference(currentTimeMillis, context, "app_launched_time");
        logger.debug("last app launched time: %d", state.lastUpdated);
        new StartupTask(context, 0).execute(new Void[0]);
        setProfileValue("8.1.0", "sdkVersion");
        Boolean inApp = Boolean.TRUE;
        f1_2 measurement = new f1_2(context, 18);
        // User info is always requested with in-app enabled; the geofencing flag comes from the
        // second f1_2 object's d() result.
        fetchUserInfo(inApp, new f1_2(context, measurement).d(), new CallbackDispatcher(1, this, context));
    }
}
