/*
 * Connects callers to NotificationHelper through NotificationController. showNotification queues
 * an event, and NotificationObserver collects events only while its lifecycle owner is at least
 * STARTED, posting each one through a new helper. The JvmName puts these functions in the
 * NotificationHelperKt facade class for Java callers.
 */
@file:JvmName("NotificationHelperKt")

package com.jalvelix.anniversary.ui.helpers

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner

import java.util.concurrent.atomic.AtomicLong
import kotlin.random.Random

/**
 * Suspends until an observer collects the event, which can be indefinitely while the observing
 * screen is stopped.
 */
suspend fun showNotification(title: String, message: String, type: String) {
    NotificationController.sendEvent(NotificationEvent(title, message, type))
}

@Composable
fun NotificationObserver(context: Context) {
    val owner = LocalLifecycleOwner.current
    // repeatOnLifecycle cancels collection when the lifecycle drops below STARTED and restarts it
    // on return.
    LaunchedEffect(owner.lifecycle) {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            NotificationController.event.collect { notification ->
                NotificationHelper(context).sendNotification(
                    title = notification.title,
                    message = notification.message,
                    type = notification.type
                )
            }
        }
    }
}

/** Counts the calls, so that calls in the same millisecond get different seeds and ids. */
internal val notificationCallCount = AtomicLong()

/**
 * Seeds a fresh Random with the time plus the counter and returns a value from 0 to 100000, which
 * is used as the PendingIntent request code.
 */
fun getRandomNumberBasedOnTime(): Int {
    return Random(System.currentTimeMillis() + notificationCallCount.getAndIncrement()).nextInt(100001)
}
