/*
 * Serializable pair of string lists carrying year and rubric filter options.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class LetterFilterDTO (
    val year: List<String>,
    val rubrics: List<String>
)
