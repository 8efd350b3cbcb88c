/*
 * Holds the SDK's process-wide state and runs its startup: `initialize` stores the Application
 * once, registers lifecycle tracking, creates the push client and then calls `configure`.
 * `configure` launches a main-thread coroutine that runs `configureSuspend`. That step reads
 * settings from the caller's params or the manifest meta-data, and fetches remote config either by
 * waiting for it or in the background. It then sets up AIQUA, CymeNia and RMN and posts `Ready`,
 * or posts `Error`. A failed fetch schedules `timeoutTask` to retry `configure` with the saved
 * params. `remoteConfigFetcher`'s callback later re-applies CymeNia and RMN from the stored
 * preferences.
 */
package app.setup2

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.lifecycle.MutableLiveData
import ads.bridge.EmptyAdListener as NoOpRmnSdk
import ads.bridge.SponsoredAdsClient as RmnSdkImpl
import analytics.config.CymeNiaConfig as AiDealConfig
import analytics.config.RmnConfig
import api.EventSink as RmnSdk
import app.campaign.SdkCoordinator as AiquaManager
import app.campaign.CrashReportTask
import app.campaign.DispatchTask
import app.campaign.ForegroundLifecycleListener
import app.campaign.SdkUtils
import app.campaign.SessionTracker
import app.cymenia.SetupHolder as CymeNiaSdk
import app.init.InitState
import app.logging.Logger3 as Logger
import app.messaging.PushSdk
import app.notify.CymeNiaNotifier
import app.push.NoOpPushSdk
import app.push.PushSetupState
import app.runtime.AppLifecycleTracker
import app.runtime.AppState
import app.util.MainThread
import app.rest.RestClient
import b1.Queue
import com.minevel.internal.push.PushServiceManager
import deeplink.EventTracker
import errors.InitFailure
import events.EventHandler
import java.util.concurrent.ExecutorService
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The private constructor means the only instance is the companion's `instance`, which all the
 * static entry points and `SharedLock` return.
 */
@Suppress("unused")
class SdkCore private constructor() {

    /**
     * Null until the first `initialize` call; `configure` only warns and returns while it is null,
     * and `context` reads it.
     */
    @JvmField var application: Application? = null
    @JvmField var notifier: CymeNiaNotifier? = null
    /** Set by the SDK's host to hear about sent events (EventSendCallback tells an EventNotifier). */
    @JvmField var eventListener: app.listener.EventListener? = null
    /**
     * A copy of the last params handed to `configure`; it is assigned inside the coroutine, and
     * then read by `configureSuspend` and by the `timeoutTask` retry.
     */
    private var configParams: HashMap<String, Any?>? = null
    /**
     * The running configure coroutine; it is cancelled before a new one is launched and cleared
     * when one finishes normally.
     */
    private var configureJob: Job? = null

    /**
     * `configure` reads this value to drop calls that arrive while it holds `Configuring`.
     */
    @JvmField val lifecycleHolder = MutableLiveData<InitState>()
    @JvmField val holder = CymeNiaSdk()
    /**
     * Starts as `NoOpPushSdk`; `initPush` replaces it the first time and leaves it alone after
     * that, because its type check no longer matches.
     */
    @JvmField var push: PushSdk = NoOpPushSdk()
    @JvmField var analyticsTracker: EventHandler = EventHandler { _, _ -> }
    /**
     * Both trackers start as the same no-op handler and are both reassigned to one `EventTracker`
     * on the first `initialize`.
     */
    @JvmField var eventTracker: EventHandler = analyticsTracker
    /**
     * `configureRmn` swaps this between a `NoOpRmnSdk` and a `RmnSdkImpl`, depending on the stored
     * marketplace id.
     */
    @JvmField var rmnSdk: RmnSdk = NoOpRmnSdk()
    @JvmField val httpClient = Queue()
    /**
     * The same `Queue` object as `httpClient`, exposed under its `RestClient` type.
     */
    @JvmField val restClient: RestClient = httpClient
    @JvmField val recommender = Recommender()

    /**
     * The callback ignores its argument and re-applies the CymeNia and RMN settings from
     * preferences each time it runs, but only once `application` is set.
     */
    @JvmField val remoteConfigFetcher = RemoteConfigManager { _ ->
        application?.let { application ->
            configureCymeNia(application)
            configureRmn(application)
        }
    }

    /**
     * Added to the lifecycle tracker's listeners inside `initialize`, only on the call that first
     * stores the Application.
     */
    private val configureListener = ForegroundLifecycleListener(this, 2)

    // Posted again after a failed remote config fetch to retry the configuration.
    @JvmField val timeoutTask = Runnable { configure(configParams) }

    /** The push SDK, for FCMService's services().push. */
    fun services(): SdkCore = this

    /**
     * Null before `initialize`, because it simply returns `application`.
     */
    val context: Context? get() = application

    /** The SDK's entry: keeps the Application, follows its foreground state, and configures. */
    fun initialize(application: Application, params: Map<String, Any?>?) {
        // Only the first call stores the Application and registers the listeners; a later call
        // with another Application keeps the first one, yet still runs `initPush` and `configure`.
        synchronized(this) {
            if (this.application == null) {
                this.application = application
                analyticsTracker = EventTracker(application)
                eventTracker = analyticsTracker
                AppLifecycleTracker.companion().register(application)
                AppLifecycleTracker.companion().tracker.addListener(configureListener)
            }
        }
        // Push is created before configuration starts, so `push` is a real client even when
        // configuration later fails.
        initPush(application)
        configure(params)
    }

    fun initPush(context: Context) {
        synchronized(this) {
            // The singleton `instance` is this same object, so the lock and the checked field
            // agree.
            val sdk = instance
            if (sdk.push is NoOpPushSdk) {
                // A logging tree is planted only if none exists yet, so repeated calls do not add
                // duplicate trees.
                if (Logger.trees.isEmpty()) {
                    Logger.plant(Logger.createTree(context))
                }
                Logger.d("Create Examplesoft Push")
                sdk.push = PushSdk(context.applicationContext)
            }
        }
    }

    fun configure(params: Map<String, Any?>?) {
        synchronized(this) {
            // Warns and then returns through the elvis operator below when `initialize` has not
            // run yet.
            if (application == null) {
                warnNotInitialized()
            }
            val application = application ?: return

            val state = lifecycleHolder.value
            // A second call during configuration is dropped rather than queued, and its params are
            // lost.
            if (state == InitState.Configuring) {
                Logger.d("configure but is configuring")
                return
            }

            // Posts `Configuring`, then removes any pending retry so it cannot start a second run
            // during this one.
            MainThread.post(DispatchTask(InitState.Configuring, this, null, 11))
            MainThread.cancel(timeoutTask)
            configureJob?.cancel()
            // The params are copied into a new HashMap, so later changes to the caller's map do
            // not affect this run; the copy replaces `configParams` only when the coroutine
            // starts.
            configureJob = CoroutineScope(Dispatchers.Main).launch {
                instance.configParams = params?.let { HashMap(it) }
                configureSuspend(this@SdkCore, application)
                // Skipped if the job is cancelled, but the next `configure` replaces the field
                // anyway.
                configureJob = null
            }
        }
    }

    private fun configureCymeNia(application: Application) {
        // A missing entry or bad JSON leaves `config` null, which falls into the shutdown branch
        // below.
        val value = SdkUtils.getSdkPreferences(application).getString("cymenia_config", null)
        val config = value?.let {
            runCatching {
                val json = JSONObject(it)
                AiDealConfig(
                    json.optString("apiKey", ""),
                    json.optString("socketHost", ""),
                    json.optString("apiHost", "")
                )
            }.getOrNull()
        }

        val apiKey = config?.apiKey
        val socketHost = config?.socketHost
        val apiHost = config?.apiHost

        with(holder) {
            // Any missing or empty field shuts CymeNia down, so a partial config disables it
            // instead of leaving stale credentials active.
            if (apiKey.isNullOrEmpty() || socketHost.isNullOrEmpty() || apiHost.isNullOrEmpty()) {
                Logger.d("configure CymeNia but invalid configuration")
                shutdown()
            } else if (this.apiKey == null && this.host == null && this.apiHost == null) {
                Logger.d("configure CymeNia")
                setup(application, apiKey, socketHost, apiHost)
            } else if (this.apiKey != apiKey || this.host != socketHost || this.apiHost != apiHost) {
                Logger.d("configure CymeNia (update)")
                shutdown()
                setup(application, apiKey, socketHost, apiHost)
            }
        }
    }

    private fun configureRmn(application: Application) {
        // `optInt` returns 0 when `marketPlaceId` is absent, and 0 means RMN is turned off.
        val value = SdkUtils.getSdkPreferences(application).getString("rmn_config", null)
        val config = value?.let {
            runCatching {
                val json = JSONObject(it)
                RmnConfig(
                    json.optString("api", ""),
                    json.optInt("marketPlaceId"),
                    json.optString("event", "")
                )
            }.getOrNull()
        }

        val marketPlaceId = config?.marketPlaceId ?: 0
        val currentRmnSdk = rmnSdk as? RmnSdkImpl

        // For example, with a stored id of 42 and a current client also at 42, nothing changes; a
        // stored id of 43 shuts down the old client and builds a new one for 43.
        if (marketPlaceId != 0 && (currentRmnSdk === null || marketPlaceId != currentRmnSdk.marketplaceId)) {
            Logger.d("configure RMN: marketPlaceId=%s", marketPlaceId)
            (rmnSdk as? RmnSdkImpl)?.let { it.eventManager.execute { (it.eventManager.executor as ExecutorService).shutdown() } }
            rmnSdk = RmnSdkImpl(application, marketPlaceId)
        } else if (marketPlaceId == 0 && rmnSdk !is NoOpRmnSdk) {
            Logger.d("remove RMN sdk: %s", marketPlaceId)
            (rmnSdk as? RmnSdkImpl)?.let { it.eventManager.execute { (it.eventManager.executor as ExecutorService).shutdown() } }
            rmnSdk = NoOpRmnSdk()
        }
    }

    /** get() and current() of the shared lock, as its callers read the singleton. */
    class SharedLock {
        fun get(): SdkCore = instance
        fun current(): SdkCore = instance
    }

    companion object {
        /**
         * `configureSuspend` overwrites this on every run, using `production` when no value is
         * given.
         */
        @JvmField var flavor = "production"
        @JvmField var remoteConfigEndpoint: String? = null
        /**
         * Ten minutes, which is 600,000 ms, between a failed remote-config fetch and the retry.
         */
        private val retryDelayMillis = TimeUnit.MINUTES.toMillis(10L)
        @JvmField val instance = SdkCore()
        @JvmField val sharedLock = SharedLock()

        @JvmStatic fun getInstance(): SdkCore = instance

        @JvmStatic fun init(application: Application, params: Map<String, Any?>?) = instance.initialize(application, params)

        /** Warns that the SDK is used before init gave it the Application. */
        @JvmStatic fun warnNotInitialized() {
            Logger.logger.warn("Minevel SDK is not initialized")
        }

        @JvmStatic suspend fun configureSuspend(
            sdk: SdkCore,
            application: Application,
        ) {
            with(sdk) {
                // The package lookup runs on the IO dispatcher; if it throws, the result is null
                // and the run ends with `ApplicationNotExist`, without scheduling a retry.
                val info = withContext(Dispatchers.IO) {
                    runCatching {
                        application.packageManager.getApplicationInfo(
                            application.packageName,
                            PackageManager.GET_META_DATA
                        )
                    }.getOrNull()
                }
                if (info === null) {
                    Logger.d("configure failed: %s, %s", application, configParams)

                    MainThread.post(
                        DispatchTask(
                            InitState.Error,
                            sdk,
                            InitFailure.ApplicationNotExist,
                            11
                        )
                    )
                    return
                }

                // `toBoolean` gives true only for the text true, in any letter case; a missing or
                // other value counts as false.
                val useVendorFcmKey = readMetaString(
                    "com.minevel.use_minevel_fcm_key",
                    configParams,
                    info
                )?.toBoolean() ?: false

                flavor = readMetaString(
                    "com.minevel.internal.flavor",
                    configParams,
                    info
                ) ?: "production"
                remoteConfigEndpoint = readMetaString(
                    "com.minevel.internal.remoteconfig.endpoint",
                    configParams,
                    info
                )

                // Push service setup happens before the app id check, so it runs even when
                // configuration then fails.
                PushServiceManager.setup(PushSetupState(useVendorFcmKey))

                val appId = readMetaString(
                    "com.minevel.app_id",
                    configParams,
                    info
                )
                // Only a missing id stops the run here; an id that trims to an empty string passes
                // this check and is handled when AIQUA is skipped below.
                if (appId === null) {
                    Logger.d("configure but no app id: %s, %s, %s", flavor, application, configParams)

                    MainThread.post(
                        DispatchTask(
                            InitState.Error,
                            sdk,
                            InitFailure.AppIdNotSet,
                            11
                        )
                    )
                    return
                }

                Logger.d(
                    "configure: %s, %s, %b, %s, %s, %s",
                    flavor,
                    appId,
                    useVendorFcmKey,
                    remoteConfigEndpoint,
                    application,
                    configParams
                )

                val isForeground =
                    AppState.FOREGROUND == AppLifecycleTracker.companion().tracker.state.get()
                // When no endpoint is stored, the run waits for the fetch result; otherwise it
                // fetches in the background and goes on at once.
                val endpoint =
                    SdkUtils.getSdkPreferences(application).getString("dback_endpoint", null)

                val isFetchSuccess =
                    if (endpoint.isNullOrEmpty()) {
                        Logger.d("fetch remote config: %s, %b", appId, isForeground)

                        // The coroutine suspends until the fetcher calls one of the two callbacks,
                        // and resumes with true on success or false on failure.
                        suspendCoroutine<Boolean> { cont ->
                            remoteConfigFetcher.fetchRemoteConfig(
                                application,
                                appId,
                                isForeground,
                                { cont.resume(true) },
                                { cont.resume(false) }
                            )
                        }
                    } else {
                        Logger.d("fetch remote config (async): %s, %b", appId, isForeground)

                        remoteConfigFetcher.fetchRemoteConfig(
                            application,
                            appId,
                            isForeground,
                            null,
                            null
                        )

                        // The background fetch is counted as success without waiting, so the
                        // cached config is used now and the fetcher's own callback reapplies
                        // CymeNia and RMN when it finishes.
                        true
                    }

                if (isFetchSuccess) {
                    SessionTracker.execute(
                        CrashReportTask(application, 0)
                    )

                    val config = configParams
                    // Used as the sender id only when Firebase cannot be read; when
                    // use_minevel_fcm_key is true, Firebase is never asked and this value is passed
                    // on.
                    var gcmSenderId: String? = "000000000000"

                    // Read again from the same params and meta-data, so it matches `appId`.
                    val appId2 = readMetaString("com.minevel.app_id", config, info)
                    val aiqSdkSubType = readMetaString(
                        "aiq_sdk_sub_type",
                        config,
                        info
                    )
                    val aiqSdkSubVersion = readMetaString(
                        "aiq_sdk_sub_version",
                        config,
                        info
                    )

                    // A blank app id skips AIQUA setup but still goes on to CymeNia, RMN and the
                    // Ready state.
                    if (appId2.isNullOrEmpty()) {
                        Logger.d("configure AIQUA but no app id")
                    } else {
                        // `!= true` treats both a missing value and false as permission to read
                        // the sender id from Firebase.
                        if (readMetaString(
                                "com.minevel.use_minevel_fcm_key",
                                config,
                                info
                            )?.toBoolean() != true
                        ) {
                            runCatching {
                                gcmSenderId = FirebaseApp.getInstance().options.gcmSenderId
                            }.onFailure {
                                Logger.e(it, "get gcm sender id failed (fallback)")
                            }
                        }

                        Logger.d("configure AIQUA: appId=%s, senderId=%s", appId2, gcmSenderId)

                        // Custom sub type and version are used only when both are present; if
                        // either is missing, the defaults `android` and `8.1.0` are passed
                        // instead.
                        if (aiqSdkSubType != null && aiqSdkSubVersion != null) {
                            AiquaManager.initializeSdk(
                                application,
                                appId2,
                                gcmSenderId,
                                aiqSdkSubType,
                                aiqSdkSubVersion
                            )
                        } else {
                            AiquaManager.initializeSdk(
                                application,
                                appId2,
                                gcmSenderId,
                                "android",
                                "8.1.0"
                            )
                        }
                        // Replaced only when AIQUA is set up, so a run without an app id keeps the
                        // previous notifier.
                        notifier = CymeNiaNotifier(
                            AiquaManager.getInstance(application)
                        )
                    }

                    // CymeNia and RMN read whatever config is in preferences now; a background
                    // fetch re-applies them later through the fetcher's callback.
                    configureCymeNia(application)
                    configureRmn(application)
                    MainThread.post(DispatchTask(InitState.Ready, sdk, null, 11))
                } else {
                    MainThread.post(
                        DispatchTask(
                            InitState.Error,
                            sdk,
                            InitFailure.FetchRemoteConfigFailed,
                            11
                        )
                    )
                    // Cancelling before reposting keeps at most one pending retry of
                    // `timeoutTask`.
                    MainThread.cancel(timeoutTask)
                    MainThread.postDelayed(timeoutTask, retryDelayMillis)
                }
            }
        }

        /**
         * For example, params `{"k": 5}` give `"5"`, a null param falls back to the meta-data, and
         * a meta value of `" abc "` comes back as `"abc"`.
         */
        @JvmStatic
        private fun readMetaString(
            key: String,
            params: Map<String, Any?>?,
            info: ApplicationInfo,
        ): String? {
            // A value in params takes precedence over the manifest meta-data for the same key; a
            // non-String value in params is read as its text form.
            val value =
                params?.get(key)?.toString() ?: info.metaData?.getString(key)
            return value?.trim()
        }
    }
}
