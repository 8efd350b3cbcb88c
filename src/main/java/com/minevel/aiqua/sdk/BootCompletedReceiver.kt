/*
 * Receives a broadcast and does nothing with it; onReceive ignores both its context and its
 * intent.
 */
package com.minevel.aiqua.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BootCompletedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Intentionally empty.
    }
}
