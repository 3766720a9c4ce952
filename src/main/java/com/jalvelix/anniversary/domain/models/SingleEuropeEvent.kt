/*
 * Defaults id to zero and the text fields to empty, but thumb and related have no defaults and
 * must be passed.
 */
package com.jalvelix.anniversary.domain.models

data class SingleEuropeEvent(
    val id: Int = 0,
    val name: String = "",
    val description: String = "",
    val thumb: Thumb,
    val detailText: String = "",
    val sharedLink: String = "",
    val related: List<EuropeEventItem>
)
