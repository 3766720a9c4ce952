/*
 * Groups six required fields, including a Thumb, into one data class.
 */
package com.jalvelix.anniversary.domain.models

data class OdnaItem(
    val id: Int,
    val name: String,
    val description: String,
    val thumb: Thumb,
    val slogan: String,
    val detailText: String
)
