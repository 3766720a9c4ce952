/*
 * Pairs a ThumbDTO photo with an id; both keys are required when decoding.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class PeopleNearItemDTO(
    val photo: ThumbDTO,
    val id: Int
)
