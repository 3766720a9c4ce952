/*
 * Holds one place as an immutable value: coordinates, descriptive text, a question with answers,
 * costs, status flags and nearby users.
 */
package com.jalvelix.anniversary.domain.models

/**
 * Being a data class, equality covers every property, the lists included; changes need copy().
 */
data class StarsInfoItem(
    val id: Int,
    val name: String,
    val lat: Double,
    val lng: Double,
    val description: String,
    val city: String,
    val type: String,
    val history: String,
    val thumb: Thumb,
    val selfieStatus: String,
    val selfieThumbs: Thumb,
    val cost: Int,
    val canReceiveScores: Boolean,
    val completed: Boolean,
    val question: String,
    val answers: List<String>,
    val costWrong: Int,
    val parameters: List<StarParameter>,
    val answerStatus: Boolean,
    val plan: Boolean,
    val countCompleted: Int,
    val usersPlan: Int,
    val near: List<NearUserItem>
)
