/*
 * Rating list plus an optional current entry that decodes as null when missing.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class RatingResultDTO(
    val current: UserRatingItemDTO? = null,
    val rating: List<UserRatingItemDTO>,
)
