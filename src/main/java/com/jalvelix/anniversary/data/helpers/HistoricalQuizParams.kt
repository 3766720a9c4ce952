/*
 * Bundles a count, a page number and a token into one value.
 */
package com.jalvelix.anniversary.data.helpers

data class HistoricalQuizParams(
    val count: Int,
    val page: Int,
    val token: String
)
