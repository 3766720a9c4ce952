/*
 * Describes one star record decoded by kotlinx.serialization: its location, texts, thumbnail,
 * parameters and nearby users, plus optional quiz, selfie, score and plan fields.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

/**
 * Property names serve as the serialized keys, so snake_case names must match the input; fields
 * defaulting to null may be absent, while all others must be present or decoding fails.
 */
@Serializable
data class StarsInfoItemDTO(
    val id: Int,
    val name: String,
    val lat: Double,
    val lng: Double,
    val description: String,
    val city: String,
    val type: String,
    val history: String,
    val thumb: ThumbDTO,
    val selfie_status: String? = null,
    val selfie_thumbs: ThumbDTO? = null,
    val cost: Int? = null,
    val can_receive_scores: Boolean? = null,
    val completed: Boolean? = null,
    val question: String? = null,
    val answers: List<String>? = null,
    val cost_wrong: Int? = null,
    val parameters: List<StarParameterDTO>,
    val answer_status: String? = null,
    val plan: Boolean? = null,
    val count_completed: Int? = null,
    val users_plan: Int? = null,
    val near: List<NearUserItemDTO>
)
