package com.minevel.aiqua.sdk

import app.campaign.SessionTracker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receiver that hands the received broadcast to [SessionTracker] on a background task.
 */
class `SessionTracker$SessionTrackReceiver` : BroadcastReceiver() {

    /**
     * Receives the broadcast and schedules its handling.
     *
     * @param context the context in which the receiver is running
     * @param intent the intent that triggered the event
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        // Without a context the session cannot be started, so the broadcast is dropped.
        if (context == null) return
        // Runs on the session task runner so the receiver returns quickly; the intent may still be
        // null.
        SessionTracker.execute { SessionTracker.trackSession(context) }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
