/*
 * Holds a serializable short form of a historical quiz item, with a thumbnail and optional
 * answers.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent when decoded; difficulty falls back to 10, not null.
 */
@Serializable
data class HistoricalQuizItemShortDTO(
    val id: Int = 0,
    val name: String = "",
    val description: String = "",
    val difficulty: Int? = 10,
    val thumb: ThumbDTO,
    val answers: List<Boolean?>?
)
