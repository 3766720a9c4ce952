package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

// Класс для одного уведомления
@Serializable
data class NotificationItemDTO(
    val id: Int,
    val title: String,
    val text: String,
    val highlight: Boolean,
    val icon: String,
    val type: String
)
