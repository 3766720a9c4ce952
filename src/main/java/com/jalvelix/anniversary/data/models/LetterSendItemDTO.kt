/*
 * Holds one letter to send: sender, recipient, their places, year, history, text, name and email
 * as strings, plus a list of file strings.
 */
package com.jalvelix.anniversary.data.models

data class LetterSendItemDTO(
    val from_whom: String,
    val to_whom: String,
    val from_where: String,
    val to_where: String,
    val year: String,
    val history: String,
    val text: String,
    val name: String,
    val email: String,
    val files: List<String>
)
