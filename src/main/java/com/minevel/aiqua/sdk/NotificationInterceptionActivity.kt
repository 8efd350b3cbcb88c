/*
 * Runs once each time it is started and shows nothing. If Utils.handledByActivity accepts the
 * intent's extras and action, it flags intents that carry a deepLink extra with a true "pn" extra.
 * It then copies the action and all extras into a new intent and enqueues that intent on
 * NotificationJobIntentService. finish runs on every path, including the early return and any
 * caught exception.
 */
package com.minevel.aiqua.sdk

import reporting.Utils
import app.logging.Logger3

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * The `NotificationInterceptionActivity` class extends the `Activity` class and provides the ability to intercept notifications and handle deep links.
 */
class NotificationInterceptionActivity : Activity() {
    /**
     * Called when the activity is created.
     *
     * @param savedInstanceState The saved instance state of the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {

            val action: String? = intent.action
            // This is the reverse of the test in NotificationInterceptionProcessor, which returns
            // exactly when this activity goes on.
            if (!Utils.handledByActivity(intent.extras, action)) return

            val deepLink: String? = intent.getStringExtra("deepLink")
            Logger3.logger.debug("deepLink: %s", deepLink)

            if (intent.hasExtra("deepLink")) {
                // The parsed scheme only feeds the log line, and "pn" is set whether or not the
                // scheme is "notify".
                val deepLinkUri = Uri.parse(deepLink)
                Logger3.logger.debug("scheme: %s, %b", deepLinkUri.scheme,
                    "notify" == deepLinkUri.scheme)
                // Added before the extras are copied below, so the enqueued job sees the flag.
                intent.putExtra("pn", true)
            }

            val intentAction = intent.action
            val intentExtras = intent.extras
            val jobIntent =
                Intent(this, NotificationJobIntentService::class.java)
            if (intentAction != null) {
                jobIntent.action = intentAction
            }
            if (intentExtras != null) {
                jobIntent.putExtras(intentExtras)
            }
            NotificationJobIntentService.enqueueWork(this, jobIntent)

        } catch (t: Exception) {
            Logger3.logger.error(t, "Exception")
        } finally {
            finish()
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
