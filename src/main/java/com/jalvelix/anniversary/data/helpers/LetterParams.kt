/*
 * Immutable holder for two integers and two strings, with structural equality.
 */
package com.jalvelix.anniversary.data.helpers

data class LetterParams(
    val count: Int,
    val page: Int,
    val year: String,
    val rubric: String
)
