/*
 * Bundles a list of letter items with one LetterFilter value.
 */
package com.jalvelix.anniversary.domain.models

data class LettersInfo(
    val letters: List<LetterItem>,
    val filters: LetterFilter,
)
