/*
 * Holds one push notification as plain values: date, text, type, thumb and a target id.
 */
package com.jalvelix.anniversary.domain.models

data class PushNotificationItem(
    val date: String,
    val thumb: String,
    val targetId: Int,
    val text: String,
    val type: String
)
