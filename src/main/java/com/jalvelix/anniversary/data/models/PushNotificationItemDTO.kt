/*
 * Serializable push notification payload: text and type are required, while date, thumb and
 * target_id default to null when missing.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class PushNotificationItemDTO(
    val date: String? = null,
    val thumb : String? = null,
    val target_id: Int? = null,
    val text: String,
    val type: String
)
