/*
 * Counts app sessions in shared preferences and reports them as a "sessions" event to the
 * analytics endpoint in the stored "analytics" settings. A cooldown of aggregation seconds from
 * those settings limits how often reports go out, and after each pass an alarm is armed to fire
 * the sync broadcast when the next report is due. Event bodies combine fixed fields, common device
 * and app parameters, and per-event values under a "ce_" prefix. Fatal errors are counted and
 * their event body is saved to preferences rather than sent, and execute runs tasks one at a time
 * on a dedicated worker thread.
 */
package app.campaign

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.minevel.aiqua.sdk.`SessionTracker$SessionTrackReceiver` as SessionTrackReceiver
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import org.json.JSONObject
import analytics.config.AnalyticsSettings
import app.logging.Logger3 as Logger
import app.setup2.SdkCore

internal typealias ParamMap = LinkedHashMap<String, Any?>

internal object SessionTracker {
    @JvmField var sessionId = ""
    @JvmField var sessionStartTime = 0L

    // Filled by loadPackageInfo only while appVersionName is empty, so a missing versionName makes
    // every later call query the package manager again.
    var targetSdkVersion = 0
    var appVersionName = ""
    var appVersionCode = 0L

    /** The stored "analytics" settings; null when missing or unreadable. */
    private fun parseAnalytics(json: String) = runCatching { AnalyticsSettings.parse(json) }.getOrNull()

    // Started when the object is first used and never stopped, so its looper serves every task
    // posted through execute.
    val workerThread = HandlerThread(SessionTracker::class.java.simpleName).apply { start() }
    val workerHandler = Handler(workerThread.looper)

    @JvmStatic
    fun trackSession(context: Context, excess: Boolean = false) {
        loadPackageInfo(context)

        val analytics =
            SdkUtils.getSdkPreferences(context).getString("analytics", "")?.let { parseAnalytics(it) }
        val endpoint = analytics?.airis
        // Both domain and api must be present, because sendEvent sends the event to api and puts
        // domain in the body.
        if (endpoint == null || endpoint.domain.isNullOrEmpty() || endpoint.api.isNullOrEmpty()) {
            Logger.logger.debug("track session but no analytics")
            return
        }

        // For example, an aggregation of 60 gives a 60000 ms cooldown, and 0 turns the cooldown
        // off.
        val cooldownMs = endpoint.aggregation * 1000L
        val prefs = context.getSharedPreferences("SessionTracker", Context.MODE_PRIVATE)

        val sessionCount = prefs.getInt("sessionCount", 0)
        // With no counted sessions there is nothing to report, so only the next check is armed.
        if (sessionCount == 0) {
            Logger.logger.debug("track session but no session count: %d", sessionCount)
            scheduleSyncAlarm(context, System.currentTimeMillis() + cooldownMs)
            return
        }

        val lastTrack = prefs.getLong("lastTrackSessionTimestamp", 0)
        // Passing excess skips the cooldown. For example, with lastTrack at 1000, the current time
        // at 31000 and a cooldown of 60000, the gap of 30000 is too short, so the alarm is set for
        // 61000.
        if (!excess && cooldownMs != 0L && System.currentTimeMillis() - lastTrack < cooldownMs) {
            Logger.logger.debug("track session but is cool down: %d", sessionCount)
            prefs.edit().putInt("sessionCount", sessionCount).commit()
            scheduleSyncAlarm(context, lastTrack + cooldownMs)
            return
        }

        val sessions = ParamMap().apply { put("count", sessionCount) }
        val body = createEventBody(context, "sessions", sessions)

        // If the body cannot be built, nothing is sent and the stored count stays as it is.
        if (body != null) {
            if (sendEvent(context, body)) {
                Logger.logger.debug("track session success: %d", sessionCount)
                // The count resets and the timestamp is stamped only after a 2xx response, so
                // failed sends keep their sessions for the next attempt.
                prefs.edit()
                    .putLong("lastTrackSessionTimestamp", System.currentTimeMillis())
                    .putInt("sessionCount", 0)
                    .commit()
            } else {
                Logger.logger.debug("track session failed: %d", sessionCount)
                prefs.edit().putInt("sessionCount", sessionCount).commit()
            }
        }
        // Every pass that reaches a send attempt arms the next alarm a full cooldown from now.
        scheduleSyncAlarm(context, System.currentTimeMillis() + cooldownMs)
    }

    @JvmStatic
    fun reportFatalError(context: Context, error: Throwable) {
        val prefs = SdkUtils.
getSdkPreferences(context)

        // increment crash count
        val crashCount = try {
            prefs.getInt("airis_crash_count", 0)
        } catch (e: ClassCastException) {
            SdkUtils.
setIntPreference(0, context, "airis_crash_count")
            0
        } + 1
        SdkUtils.
setIntPreference(crashCount, context, "airis_crash_count")

        // save crash report
        val params = ParamMap().apply {
            // Stored as "fully.qualified.ClassName: message"; the message part reads "null" when
            // the throwable has none.
            put("error", "${error::class.java.name}: ${error.message}")
            put("count", crashCount)
        }
        val body = createEventBody(context, "fatal_error", params)
        Logger.logger.debug("onFatalError: %s, %s", error.message, body)
        // Saves the body, or null if it could not be built; this method sends nothing.
        SdkUtils.
setStringPreference(context, "airis_uncaught_exception", body?.toString())
    }

    // Runs the task on the worker thread, directly when already on it
    @JvmStatic
    fun execute(runnable: Runnable) {
        // On the worker looper the task runs inline, and anything it throws is logged so one
        // failing task does not end the thread. From any other thread the task is posted, and
        // execute then runs it again on the worker, where it takes this inline path.
        if (Looper.myLooper() == workerThread.looper) {
            try {
                runnable.run()
            } catch (t: Throwable) {
                Logger.logger.error(t, "execute failed")
            }
            return
        }
        workerHandler.post { execute(runnable) }
    }

    // Fixed fields are set first, then common parameters, then params, all with a "ce_" prefix, so
    // a param with the same name as a common one overrides it. Any exception yields null instead
    // of a partial body.
    fun createEventBody(context: Context, eventName: String, params: ParamMap): JSONObject? {
        return try {
            val body = JSONObject()
            body.put("event", eventName)
            body.put("cookie", SdkUtils.
getOrCreateUserId(context))
            body.put("os", "Android ${Build.VERSION.RELEASE}")
            body.put("app", "android")
            body.put("timestamp", System.currentTimeMillis())
            buildCommonParams(context).forEach { (name, value) ->
                body.put("ce_$name", value)
            }
            params.forEach { (name, value) ->
                body.put("ce_$name", value)
            }
            body
        } catch (t: Throwable) {
            Logger.logger.error(t, "create event body failed")
            null
        }
    }

    @JvmStatic
    fun sendEvent(context: Context, event: JSONObject): Boolean {
        var conn: HttpURLConnection? = null
        // Settings are reread on every call, and the method returns false without connecting when
        // they or the endpoint fields are missing. The request goes to the api value alone, while
        // domain is written into the body as "host", which also changes the caller's JSONObject.
        return try {
            val eventName = event.optString("event", "no event name")
            val analytics = SdkUtils.getSdkPreferences(context).getString("analytics", "")
                ?.let { parseAnalytics(it) }
            if (analytics == null) return false
            val host = analytics.airis?.domain ?: return false
            val path = analytics.airis?.api ?: return false
            val url = URL(path)
            Logger.logger.debug("track event: %s", eventName)
            conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.connectTimeout = 10_000
            conn.readTimeout = 30_000
            conn.useCaches = false
            conn.doOutput = true
            conn.addRequestProperty("content-type", "application/json")
            conn.connect()
            conn.outputStream.use { stream ->
                event.put("host", host)
                stream.write(event.toString().toByteArray())
            }
            val responseCode = conn.responseCode
            Logger.logger.debug("track event response: %s, %d", eventName, responseCode)
            // Only 2xx codes count as success; timeouts, other codes and any exception all return
            // false, and the connection is closed in every case.
            responseCode in 200..299
        } catch (t: Throwable) {
            Logger.logger.error(t, "track event failed: %s", event)
            false
        } finally {
            conn?.disconnect()
        }
    }

    fun buildCommonParams(context: Context): ParamMap {
        loadPackageInfo(context)
        return ParamMap().apply {
            put("identifier", context.packageName)
            // Falls back from the coordinator's appId to the stored "appId" preference, and to
            // "Unknown" only if that returns null.
            put("app_id", SdkCoordinator.appId ?: SdkUtils.getSdkPreferences(context).getString("appId", "") ?: "Unknown")
            put("app_version", appVersionName)
            put("target_sdk_version", targetSdkVersion)
            put("minevel_id", SdkUtils.
getOrCreateUserId(context))
            put("session_id", sessionId)
            put("sdk_version", SdkUtils.
getSdkPreferences(context).getString("aiq_sdk_sub_version", ""))
            put("sdk_type", SdkUtils.
getSdkPreferences(context).getString("aiq_sdk_sub_type", ""))
            put("model", "${Build.MANUFACTURER} ${Build.MODEL}")
            put("os_version", "${Build.VERSION.SDK_INT}")
            // The locale is converted to a hyphenated tag, for example en_US becomes en-US.
            put("language", Locale.getDefault().toString().replace("_", "-"))
            put("build_flavor", SdkCore.flavor)
            put("build_type", "release")
            put("build_number", appVersionCode)
        }
    }

    // Request code 0 and the same intent give a matching PendingIntent on every call, so cancel
    // finds the alarm an earlier call armed. FLAG_UPDATE_CURRENT refreshes its extras, and
    // FLAG_IMMUTABLE is required on newer Android versions.
    fun createSyncIntent(context: Context) = PendingIntent.getBroadcast(
        context,
        0,
        Intent("com.minevel.aiqua.sdk.SessionTracker.ACTION_SESSION_SYNC_TIMEOUT").apply {
            `package` = context.packageName
            component = ComponentName(context, SessionTrackReceiver::class.java)
        },
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    // When aggregation is missing or 0, no alarm is set or cancelled. Otherwise any earlier sync
    // alarm is cancelled and a single RTC_WAKEUP alarm is set at the absolute wall-clock time
    // timeMs.
    fun scheduleSyncAlarm(context: Context, timeMs: Long) {
        val analyticsPref =
            SdkUtils.
getSdkPreferences(context).getString("analytics", "")
        val currentTimeout = analyticsPref?.let { parseAnalytics(it) }?.airis?.aggregation ?: 0L
        if (currentTimeout * 1000L != 0L) {
            val analyticsPref =
                SdkUtils.
getSdkPreferences(context).getString("analytics", "")
            val currentTimeout = analyticsPref?.let { parseAnalytics(it) }?.airis?.aggregation ?: 0L
            if (currentTimeout * 1000L != 0L) {
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
                alarmManager?.cancel(createSyncIntent(context))
            }
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            if (alarmManager != null) {
                Logger.logger.debug("arrange sync alarm: %d", timeMs)
                alarmManager.set(AlarmManager.RTC_WAKEUP, timeMs, createSyncIntent(context))
            }
        }
    }

    fun loadPackageInfo(context: Context) {
        if (appVersionName.isEmpty()) {
            try {
                val packageInfo =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        context.packageManager.getPackageInfo(
                            context.packageName,
                            PackageFlags.getPackageInfoFlags()
                        )
                    } else {
                        context.packageManager.getPackageInfo(context.packageName, 0)
                    }
                targetSdkVersion = packageInfo.applicationInfo?.targetSdkVersion ?: 0
                appVersionName = packageInfo.versionName ?: ""
                // longVersionCode exists from API 28; older versions widen the int versionCode.
                appVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo.longVersionCode
                } else {
                    packageInfo.versionCode.toLong()
                }
                Logger.logger.debug("prepare (target sdk and app version): %d, %s, %d", targetSdkVersion, appVersionName, appVersionCode)
            } catch (t: Throwable) {
                Logger.logger.error(t, "failed to get package info")
            }
        }
    }
}
