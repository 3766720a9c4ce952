/*
 * Holds one notification as a data class of six required fields.
 */
package com.jalvelix.anniversary.domain.models

data class NotificationItem(
    val id: Int,
    val title: String,
    val text: String,
    val highlight: Boolean,
    val icon: String,
    val type: String
)
