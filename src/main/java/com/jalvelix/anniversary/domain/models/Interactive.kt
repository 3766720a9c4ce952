/*
 * Pairs a text with a list of BorderItem values, and neither has a default.
 */
package com.jalvelix.anniversary.domain.models

data class Interactive(
    val text: String,
    val borders: List<BorderItem>,
)
