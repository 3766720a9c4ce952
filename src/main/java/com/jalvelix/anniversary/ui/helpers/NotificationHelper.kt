/*
 * Builds and posts system notifications that, when tapped, reopen MainActivity with the title,
 * message and type passed as intent extras. Creating a helper registers its channel first, because
 * the builder posts to that channel id. sendNotification then takes a PendingIntent request code
 * from getRandomNumberBasedOnTime and a notification id from the time plus the shared call
 * counter. Different request codes keep separate notifications from sharing one PendingIntent and
 * its extras, and different ids keep earlier notifications from being replaced.
 */
package com.jalvelix.anniversary.ui.helpers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.compose.ui.graphics.toArgb
import androidx.core.app.NotificationCompat

import com.jalvelix.anniversary.MainActivity
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.theme.jalvelixColors

class NotificationHelper(private val context: Context) {

    private val channelId = "jalvelix_channel"
    private val channelName = "Jalvelix Channel"

    init {
        createNotificationChannel()
    }

    /**
     * Registering an id that already exists leaves the existing channel in place, so each new
     * helper can call this again without effect.
     */
    private fun createNotificationChannel() {
        val notificationChannel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_DEFAULT
        )

        // If the service is unavailable, the channel is simply not created.
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        notificationManager?.createNotificationChannel(notificationChannel)
    }

    fun sendNotification(title: String, message: String, type: String) {
        // NEW_TASK with CLEAR_TASK starts a fresh task, so the tap shows MainActivity alone.
        val intent = Intent(context, MainActivity::class.java).apply {
            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            this.putExtra("type", type)
            this.putExtra("title", title)
            this.putExtra("message", message)
            this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        // FLAG_UPDATE_CURRENT overwrites the extras of a PendingIntent that matches on request
        // code. FLAG_IMMUTABLE keeps the receiving side from changing the intent.
        val pendingIntent = PendingIntent.getActivity(
            context,
            getRandomNumberBasedOnTime(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Millisecond time plus the call count, truncated to Int; distinct ids keep earlier
        // notifications from being replaced.
        val notificationId = (System.currentTimeMillis() + notificationCallCount.getAndIncrement()).toInt()
        // BigTextStyle lets a long message expand beyond one line, and setAutoCancel removes the
        // notification once it is tapped.
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.logo_not)
            .setColor(jalvelixColors.red.toArgb())
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        val notificationManager = context.getSystemService(NotificationManager::class.java)
        // Posting again with an id that is already shown replaces that notification.
        notificationManager?.notify(notificationId, notification.build())
    }
}
