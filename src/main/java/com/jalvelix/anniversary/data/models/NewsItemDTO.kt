package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

// Класс для новости
@Serializable
data class NewsItemDTO(
    val id: Int,
    val name: String,
    val description: String,
    val thumb: ThumbDTO,
    val date: String,
    val attach_on_top: Boolean,
    val big: Boolean,
    val detail_text: String? = null,
)
