/*
 * Pairs a current UserRatingItem, which may be null, with the full rating list.
 */
package com.jalvelix.anniversary.domain.models

data class RatingResult(
    val current: UserRatingItem?,
    val rating: List<UserRatingItem>
)
