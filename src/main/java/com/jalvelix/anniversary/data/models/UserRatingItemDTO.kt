/*
 * One serializable rating entry of a user with integer fields; no field has a default, so decoding
 * needs every one.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class UserRatingItemDTO (
    val id: Int,
    val name: String,
    val thumb: ThumbDTO,
    val position: Int,
    val stars: Int,
    val invites: Int,
    val shares: Int
)
