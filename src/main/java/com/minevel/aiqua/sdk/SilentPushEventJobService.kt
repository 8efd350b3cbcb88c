/*
 * Handles a job whose extras carry an "events" JSON array, matching each entry's "event" string
 * against two names to decide whether to refetch in-app messages and geofences. The fetch runs
 * through delayedFetch on an IO coroutine, and jobFinished is called once it returns. Missing
 * payloads and caught exceptions call jobFinished at once. A retryCount on the instance caps how
 * many times onStartJob does any work.
 */
package com.minevel.aiqua.sdk

import app.campaign.SdkCoordinator
import app.campaign.delayedFetch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.logging.Logger3

import android.app.job.JobParameters
import android.app.job.JobService

import com.google.android.gms.internal.measurement.f1_2

import org.json.JSONArray
import org.json.JSONException

/**
 * Service to receive the silent push and trigger the campaign fetch
 */
class SilentPushEventJobService : JobService() {
    /**
     * This counts onStartJob calls on this service instance only, so it begins at 0 again for
     * every new instance.
     */
    private var retryCount = 0
    private val maxRetries = 3

    private val geofenceEventName: String = "update_geofences"
    private val inAppEventName: String = "update_inapps"

    override fun onStartJob(params: JobParameters?): Boolean {
        // Example: with maxRetries at 3, the fourth start on the same instance lands here and ends
        // the job without asking for a reschedule.
        if (retryCount >= maxRetries) {
            Logger3.logger.warn("Max retries reached, finish the job")
            jobFinished(params, false)
            return true
        }
        retryCount++

        Logger3.logger.debug("Silent push event handler: Job starts")

        val extras = params?.extras
        val eventsStr = extras?.getString("events")

        if (extras != null && eventsStr != null) {

            Logger3.logger.debug("Events from the silent push: $eventsStr")

            try {
                val eventsJSONArray = JSONArray(eventsStr)
                // Both keys are only ever set to 1. A repeated event just overwrites its key, and
                // unknown event names leave the map unchanged.
                val map: MutableMap<String, Int> = HashMap()

                for (i in 0 until eventsJSONArray.length()) {
                    val event: String = eventsJSONArray.getJSONObject(i).getString("event")
                    if (event == geofenceEventName) {
                        map["geofencing"] = 1
                    }
                    else if (event == inAppEventName) {
                        map["inapp"] = 1
                    }
                }
                val minevel = SdkCoordinator.getInstance(applicationContext)

                val permissionHelper = f1_2(this, 18)
                val isGeofencingPermissionGranted = f1_2(this, permissionHelper).d()

                // On success the launched fetch ends the job.
                CoroutineScope(Dispatchers.IO).launch {
                    delayedFetch(
                        minevel,
                        map["inapp"] == 1,
                        map["geofencing"] == 1 && isGeofencingPermissionGranted
                    )
                    jobFinished(params, false)
                }
            } catch (e: JSONException) {
                Logger3.logger.warnWithCause(e,"Failed to get events from json")
                jobFinished(params, false)
            } catch (e: Exception) {
                Logger3.logger.warnWithCause(e,"An Exception occurred when running the job")
                jobFinished(params, false)
            }

        } else {
            Logger3.logger.debug("Invalid silent push payload, finish the job")
            jobFinished(params, false)
        }


        // Returning true tells the framework that work may still be running, which is why each
        // path calls jobFinished itself.
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        Logger3.logger.debug("Job stopped")
        // Returning true asks the framework to reschedule the job when it is stopped before
        // finishing.
        return true
    }

    companion object {
        const val DEFAULT_CODE = 0

        /** The most seconds a silent-push fetch waits on top of its 5 s, spreading the fetches. */
        const val delaySecond = 10
    }
}
