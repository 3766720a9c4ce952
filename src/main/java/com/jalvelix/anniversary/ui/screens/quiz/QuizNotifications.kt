/*
 * Schedules a one-shot notification some seconds ahead. scheduleNotification packs title, message
 * and type into a broadcast aimed at NotificationReceiver. It wraps that broadcast in a
 * PendingIntent whose request code comes from getRandomNumberBasedOnTime and hands it to
 * AlarmManager. When the alarm fires, the receiver shows the notification. A file-level counter,
 * shared by every call, keeps seeds apart within one millisecond.
 */
package com.jalvelix.anniversary.ui.screens.quiz

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.media3.common.util.Log
import javax.inject.Inject
import kotlin.random.Random
import java.util.concurrent.atomic.AtomicLong

class QuizNotifications @Inject constructor(
    val context: Context
) {

    // delay is given in seconds
    fun scheduleNotification(delay: Long, title: String, message: String, type: String = "") {
        val intentBroadcast = Intent(context, NotificationReceiver::class.java).apply {
            putExtra("title", title)
            putExtra("message", message)
            putExtra("type", type)
            action = "Jalvelix_push"
        }

        Log.d("MyLog", "scheduleNotification title = $title, message = $message, delay = $delay")
        // The request code keeps PendingIntents apart. With FLAG_UPDATE_CURRENT, a later schedule
        // that drew the same code would update the earlier intent's extras instead of adding a
        // separate one.
        val id = getRandomNumberBasedOnTime()

        val pendingIntentBroadcast = PendingIntent.getBroadcast(
            context, id, intentBroadcast,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // A delay of 0 is still scheduled and fires at once; only negative delays are skipped.
        if (delay < 0) {
            Log.e("MyLog", "❌ Уведомление $id уже должно было сработать. Пропускаем.")
            return
        }

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Example: a delay of 90 sets the wall-clock trigger 90,000 ms after now. RTC_WAKEUP wakes
        // the device if it is asleep. On recent Android versions, set is inexact, so delivery may
        // come later than requested.
        alarmManager.set(
            AlarmManager.RTC_WAKEUP,
            System.currentTimeMillis() + delay * 1000,
            pendingIntentBroadcast
        )
    }
}

/**
 * getAndIncrement returns the old value, so the first call adds 0 to the time.
 */
private val notificationCallCount = AtomicLong()

fun getRandomNumberBasedOnTime(): Int {
    val currentTime = System.currentTimeMillis()
    // The seed adds a per-call counter to the current millisecond, so calls in the same millisecond
    // get different seeds.
    val random = Random(currentTime + notificationCallCount.getAndIncrement())
    // Distinct seeds do not guarantee distinct results, so two calls can still return the same
    // code.
    return random.nextInt(100001) // Generates a random number between 0 and 100000 inclusive
}
