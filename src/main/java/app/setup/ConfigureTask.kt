/*
 * Runs one of two jobs picked by the constructor and recorded in kind. With kind 0 it downloads a
 * JSON document, stores the string found under host in a KeyHolder, and then signals a Condition
 * under its ReentrantLock so that a waiting thread can continue. Any other kind configures a
 * SetupHolder, builds an InAppCampaignManager and its collaborators, and applies the cached
 * data-collection flag. It then registers a reset-session receiver and posts queued web views and
 * actions to the main thread. The same fields hold different types in each mode, and run0 and run1
 * cast them back.
 */
package app.setup

import app.cymenia.AppViewModel as CymeNiaCacheStore
import app.cymenia.CymeNiaBridge
import app.cymenia.ForegroundObserver as DataCollectionListener
import app.cymenia.CymeNiaSession
import app.cymenia.EventTracker
import app.cymenia.SessionResetReceiver as ResetSessionReceiver
import app.cymenia.SetupHolder
import app.campaign.InAppCampaignManager
import app.analytics.service.IntentBuilder
import app.runtime.AppLifecycleTracker
import app.runtime.AppState
import app.logging.Logger3 as SdkLog
import app.holders.KeyHolder
import app.prefs.CacheStore
import app.tasks.ScriptInjectionTask
import app.util.MainThread as MainThreadTasks
import android.content.Context
import android.app.Application
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import org.json.JSONException
import org.json.JSONObject

class ConfigureTask : Runnable {

    /**
     * Set only by the constructors: 0 for the key fetch, 1 for configuration; run sends any value
     * other than 0 to run1.
     */
    @JvmField val kind: Int
    @JvmField val target: Serializable
    @JvmField val holder: Any
    @JvmField val host: String
    /**
     * Holds the lock in mode 0 and the API key string in mode 1, so a mix-up between modes fails
     * at the cast with a ClassCastException.
     */
    @JvmField val apiKey: Serializable
    @JvmField val context: Any

    /**
     * apiHost goes into target and the Application into context, where run1 expects them.
     */
    constructor(host: String, apiHost: String, holder: SetupHolder, apiKey: String, context: Application) {
        kind = 1
        target = apiHost
        this.holder = holder
        this.apiKey = apiKey
        this.host = host
        this.context = context
    }

    /**
     * The lock and condition are kept only so that run0 can wake whoever waits on them once the
     * fetch ends.
     */
    constructor(target: URL, holder: KeyHolder, host: String, lock: ReentrantLock, condition: Condition) {
        kind = 0
        this.target = target
        this.holder = holder
        this.host = host
        this.apiKey = lock
        this.context = condition
    }

    override fun run() {
        when (kind) {
            0 -> run0()
            else -> run1()
        }
    }

    private fun run0() {
        val target = target as URL
        val holder = holder as KeyHolder
        val host = host
        val lock = apiKey as ReentrantLock
        val condition = context as Condition
        val connection = target.openConnection() as HttpURLConnection
        try {
            try {
                // HttpURLConnection throws from inputStream on error status codes, so those
                // responses land in the catch below.
                val text = connection.inputStream.bufferedReader().readText()
                connection.inputStream.close()
                // Picks one entry by host; for example, the body {"h1":"abc"} with host "h1" sets
                // publicKey to "abc", and optString does not throw when the key is absent.
                holder.publicKey = JSONObject(text).optString(host)
            } catch (e: Exception) {
                // Invalid JSON or I/O failures are only logged, and publicKey keeps its earlier
                // value.
                Log.d(PublicKeyProvider::class.java.name, e.message ?: "Error getting public key")
            }
        } finally {
            // The finally block runs on success and on failure, so the waiting thread is signalled
            // in both cases and is never left blocked by a failed download.
            connection.disconnect()
            lock.withLock {
                condition.signal()
            }
        }
    }

    private fun run1() {
        val host = this.host
        val apiHost = target as String
        val configuration = holder as SetupHolder
        val apiKey = apiKey as String
        val context = context as Application
        SdkLog.logger.info("configure: %s, %s, %s", host, apiHost, null)
        configuration.apiKey = apiKey
        configuration.host = host
        configuration.apiHost = apiHost
        // Each configure call creates a new manager and stores it in the configuration before its
        // fields are filled in.
        val manager = InAppCampaignManager().also {
            configuration.campaignManager = it
        }
        // The CymeNia tracker and its reply handler reach the manager through this builder.
        manager.retryTask = IntentBuilder(manager, 24)
        val database = CymeNiaCacheStore(context)
        val socket = EventTracker(apiKey, host)
        // The session is built from the manager's storage and the same tracker that the listener
        // receives.
        val lock = CymeNiaSession(manager.storage, socket)
        val listener = DataCollectionListener(socket, lock)
        val context2 = CymeNiaBridge().also { it.eventHandler = manager }
        SdkLog.logger.info("configure: %s", apiKey)
        manager.cymeNiaCacheStorage = database
        manager.socket = socket
        manager.lock = lock
        manager.context = context2
        manager.pendingCampaigns = context
        val registry = AppLifecycleTracker.companion().tracker
        // Registering the listener lets it hear app lifecycle changes from the shared tracker.
        registry.addListener(listener)
        manager.closedCampaigns = listener
        // The cached entry needs a boolean "value" and a string "type", which are checked by
        // checkType; a JSON error becomes a ClassCastException, and a missing entry defaults to
        // enabled.
        val enabled = manager.cymeNiaCacheStorage.getCachedJson("aprDataCollection")?.let {
            try {
                val value = it.getBoolean("value")
                val type = it.getString("type")
                CacheStore.checkType(value, type)
                value
            } catch (e: JSONException) {
                throw ClassCastException(e.message)
            }
        } ?: true
        manager.enabled = enabled
        SdkLog.logger.info("onDataCollectionEnabled: %b", enabled)
        listener.observing = enabled
        // When enabled, the listener acts on the current app state right away. Otherwise the
        // timeout task is cancelled and then posted again, so only one copy is pending.
        if (enabled) {
            listener.handleState(registry.state.get() as AppState)
        } else {
            val showCampaignTask = listener.timeoutTask
            MainThreadTasks.cancel(showCampaignTask)
            MainThreadTasks.post(showCampaignTask)
        }
        ResetSessionReceiver().also {
            manager.lifecycleListener = it
            // The flagged overload exists from API 33, and RECEIVER_NOT_EXPORTED keeps other apps
            // from sending this broadcast.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(it, IntentFilter("com.minevel.cymenia.RESET_SESSION"), Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(it, IntentFilter("com.minevel.cymenia.RESET_SESSION"))
            }
        }
        // Each queued web view gets an injection task on the main thread, and the queue is cleared
        // so that a later configure does not repeat them.
        configuration.webViews.run {
            forEach {
                MainThreadTasks.post(ScriptInjectionTask(15, configuration, it))
            }
            clear()
        }
        // Replaying a stored view entry always fails: attributes of an unexpected type raise a
        // ClassCastException, missing ones a NullPointerException.
        configuration.activityViews.run {
            for (entry in values) {
                if (entry.attributes != null) throw ClassCastException()
                throw NullPointerException("attributes")
            }
            clear()
        }
        configuration.supportFragmentViews.run {
            for (entry in values) {
                if (entry.attributes != null) throw ClassCastException()
                throw NullPointerException("attributes")
            }
        }
        configuration.fragmentViews.run {
            for (entry in values) {
                if (entry.attributes != null) throw ClassCastException()
                throw NullPointerException("attributes")
            }
        }
        // Pending actions are flushed the same way, with task kind 16, and then cleared.
        configuration.actions.run {
            forEach {
                MainThreadTasks.post(ScriptInjectionTask(16, configuration, it))
            }
            clear()
        }
    }
}
