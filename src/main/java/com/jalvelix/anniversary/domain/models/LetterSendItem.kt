/*
 * Groups a letter's people, places, year, texts, contact details and file strings; every field is
 * required.
 */
package com.jalvelix.anniversary.domain.models

data class LetterSendItem(
    val from_whom: String,
    val to_whom: String,
    val from_where: String,
    val to_where: String,
    val year: String,
    val history: String,
    val text: String,
    val name: String,
    val email: String,
    val files: List<String>,
)
