/*
 * Groups year and rubric values as string lists, and neither has a default.
 */
package com.jalvelix.anniversary.domain.models

data class LetterFilter(
    val year: List<String>,
    val rubrics: List<String>
)
