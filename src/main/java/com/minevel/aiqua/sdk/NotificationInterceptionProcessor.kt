/*
 * Receives notification broadcasts that Utils.handledByActivity does not claim and forwards them
 * to NotificationJobIntentService. A "notification_deleted" action gets a fresh job intent that
 * carries only the notification id, the Android id and the channel extras. Any other action goes
 * through the deep-link path: a deepLink extra adds a true "pn" extra, then the whole action and
 * extras are forwarded. Exceptions are logged and not rethrown.
 */
package com.minevel.aiqua.sdk

import reporting.Utils
import app.logging.Logger3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * The `NotificationInterceptionProcessor` class extends the `BroadcastReceiver` class and provides the ability to intercept
 * notifications and handle deep links.
 */
class NotificationInterceptionProcessor : BroadcastReceiver() {

    /**
     * Handles the received broadcast event.
     *
     * @param context The context in which the receiver is running.
     * @param intent  The intent containing the event details.
     */
    override fun onReceive(context: Context, intent: Intent) {
        try {

            val action: String? = intent.action
            // This is the reverse of the activity's test, so each intent goes through either this
            // receiver or NotificationInterceptionActivity, not both.
            if (Utils.handledByActivity(intent.extras, action)) return

            if ("notification_deleted" == intent.action) {
                // A new bundle is built rather than copying intent.extras, so only these three
                // keys reach the service.
                val extras = Bundle()
                // A missing notificationId is stored as 281739L and a missing
                // androidNotificationId as 0.
                extras.putLong(
                    "notificationId",
                    intent.getLongExtra(
                        "notificationId",
                        281739L
                    )
                )
                extras.putInt(
                    "androidNotificationId",
                    intent.getIntExtra(
                        "androidNotificationId",
                        0
                    )
                )
                // getStringExtra returns null when the key is absent, and that null is stored
                // under the key as is.
                extras.putString(
                    "androidNotificationChannelId",
                    intent.getStringExtra(
                        "androidNotificationChannelId"
                    )
                )
                val jobIntent =
                    Intent(context, NotificationJobIntentService::class.java)
                jobIntent.action = "notification_deleted"
                jobIntent.putExtras(extras)
                NotificationJobIntentService.enqueueWork(context, jobIntent)
                // Returning here keeps a deleted notification out of the deep-link path below.
                return
            }

            val deepLink: String? = intent.getStringExtra("deepLink")
            Logger3.logger.debug("deepLink: %s", deepLink)

            if (intent.hasExtra("deepLink")) {
                // A deepLink extra that is present but null is parsed as an empty string, which
                // has no scheme.
                val deepLinkUri = Uri.parse(deepLink ?: "")
                Logger3.logger.debug("scheme: %s, %b", deepLinkUri.scheme,
                    "notify" == deepLinkUri.scheme)
                intent.putExtra("pn", true)
            }

            val intentAction = intent.action
            val intentExtras = intent.extras
            val jobIntent =
                Intent(context, NotificationJobIntentService::class.java)
            if (intentAction != null) {
                jobIntent.action = intentAction
            }
            if (intentExtras != null) {
                jobIntent.putExtras(intentExtras)
            }
            NotificationJobIntentService.enqueueWork(context, jobIntent)

        } catch (t: Exception) {
            Logger3.logger.error(t, "Exception")
        }
    }
}
