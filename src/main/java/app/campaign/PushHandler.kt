/*
 * Classifies incoming push payloads and hands each kind to background work: normal pushes go to
 * the notification work service, and silent pushes with events go to a scheduled job. The
 * companion checks are stateless and can run before any instance exists. An instance keeps the
 * given context for normal pushes and uses the application context from its holder for job
 * scheduling.
 */
package app.campaign

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import com.minevel.aiqua.sdk.NotificationJobIntentService
import com.minevel.aiqua.sdk.SilentPushEventJobService
import app.config.ContextHolder
import app.logging.Logger3 as Logger
import org.json.JSONException
import org.json.JSONObject

class PushHandler(val context: Context) {
    companion object {
        /**
         * Check whether the push message is a normal push message
         */
        fun isNormalPush(data: String): Boolean {
            // Returns true only for a non-empty JSON object whose source is "QG" and whose type is
            // anything but "silent". optString yields "" for a missing key, so a payload with
            // source "QG" and no type counts as normal.
            if (data.isNotEmpty()) {
                try {
                    val jsonObject = JSONObject(data)
                    if (jsonObject.optString("source") == "QG" && jsonObject.optString("type") != "silent") {
                        return true
                    }
                } catch (e: JSONException) {
                    Logger.logger.debug("Failed to decode push message")
                }
            }

            return false
        }

        /**
         * Check whether the push message is a silent push message
         */
        fun isSilentPush(source: String?, type: String?, message: String?): Boolean =
            message.isNullOrEmpty() && source != null && type != null && source == "minevel" && type == "silent"
    }

    val contextHolder = ContextHolder(context)

    fun handleNormalPush(data: String) {
        Logger.logger.debug("Handle normal push data: $data")
        // The raw payload travels unparsed under "message", and the "QG" action on the intent
        // matches the source that isNormalPush checks for.
        val notifData = Bundle().apply {
            putString("message", data)
        }
        val notifIntent = Intent(context, NotificationJobIntentService::class.java).apply {
            action = "QG"
            putExtras(notifData)
        }
        NotificationJobIntentService.enqueueWork(context, notifIntent)
    }

    fun handleSilentPush(data: String?) {
        Logger.logger.debug("Handle silent push events: $data")

        val context = contextHolder.appContext

        // "[]" is treated as an empty event list, so no job is scheduled for it.
        if (data.isNullOrEmpty() || data == "[]") {
            Logger.logger.warn("There are no events in data, skip it")
            return
        }

        try {
            val jobScheduler =
                context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            val bundle = PersistableBundle().apply {
                putString("events", data)
            }
            val componentName = ComponentName(context, SilentPushEventJobService::class.java)
            // Every call uses the same fixed job id, so JobScheduler replaces any pending job with
            // that id instead of queueing a second one. The job runs once any network is available
            // and retries with exponential backoff starting at 30 seconds.
            val job = JobInfo.Builder(73635610, componentName)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setExtras(bundle)
                .setBackoffCriteria(30000, JobInfo.BACKOFF_POLICY_EXPONENTIAL)
                .build()
            if (jobScheduler.schedule(job) == JobScheduler.RESULT_SUCCESS) {
                Logger.logger.debug("Job scheduled successfully")
            } else {
                Logger.logger.warn("Job scheduling failed")
            }
        } catch (ex: Exception) {
            Logger.logger.logException(ex, "Failed to init JobScheduler or schedule the job")
        }
    }
}
