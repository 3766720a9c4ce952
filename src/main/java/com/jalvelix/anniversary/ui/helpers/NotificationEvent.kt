/*
 * Carries the title, message and type text of one notification request.
 */
package com.jalvelix.anniversary.ui.helpers

data class NotificationEvent(
    val title: String,
    val message: String,
    val type: String
)
