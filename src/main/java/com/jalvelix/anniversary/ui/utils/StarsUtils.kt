/*
 * Maps a one-letter star code to a Stars image resource, using gold for null or unknown codes.
 */
package com.jalvelix.anniversary.ui.utils

import com.jalvelix.anniversary.domain.models.Stars

fun getStarIconByTypeString(starType:String?):Int = when (starType) {
    "s" -> Stars.SILVER_DEFAULT.starImage
    "g" -> Stars.GOLD_DEFAULT.starImage
    "b" -> Stars.BRONZE_DEFAULT.starImage
    else -> Stars.GOLD_DEFAULT.starImage
}
