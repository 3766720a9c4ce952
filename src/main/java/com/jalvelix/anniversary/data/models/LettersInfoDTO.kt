/*
 * Serializable model that pairs a list of letter items with one set of letter filters.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class LettersInfoDTO(
    val items: List<LetterItemDTO>,
    val filters: LetterFilterDTO
)
