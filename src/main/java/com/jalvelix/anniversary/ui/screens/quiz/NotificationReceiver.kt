/*
 * Receives the broadcast fired by the alarm that QuizNotifications schedules and turns it into a
 * posted notification through NotificationHelper.
 */
package com.jalvelix.anniversary.ui.screens.quiz

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.media3.common.util.Log
import com.jalvelix.anniversary.ui.helpers.NotificationHelper

class NotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored. The string must match the action set in
        // QuizNotifications.scheduleNotification.
        if (intent.action == "Jalvelix_push") {
            // A missing message falls back to a fixed text and a missing type to an empty string.
            // The title is a constant, so only the message and type extras are read.
            val message = intent.getStringExtra("message") ?: "Победа 80"
            val type = intent.getStringExtra("type") ?: ""
            val title = "ПОБЕДА80"

            showNotification(context, title, message, type)
        }
    }

    private fun showNotification(
        context: Context,
        title: String,
        message: String,
        type: String
    ) {
        Log.d("MyLog", "title = $title, message = $message")
        // A new helper is built for each broadcast from the receiver's context.
        val notificationHelper = NotificationHelper(context)
        notificationHelper.sendNotification(title, message, type)
    }
}
