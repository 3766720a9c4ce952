/*
 * Serializable data holder pairing a title string with a text string.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class StarParameterDTO(
    val title: String,
    val text: String,
)
