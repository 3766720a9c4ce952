/*
 * Passes notification events from any sender to whichever collector reads the event flow, through
 * one shared channel.
 */
package com.jalvelix.anniversary.ui.helpers

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

object NotificationController {

    private val _event = Channel<NotificationEvent>()
    val event: Flow<NotificationEvent> = _event.receiveAsFlow()

    /**
     * The channel has no buffer, so this suspends until a collector takes the event.
     */
    suspend fun sendEvent(event: NotificationEvent) {
        _event.send(event)
    }
}
