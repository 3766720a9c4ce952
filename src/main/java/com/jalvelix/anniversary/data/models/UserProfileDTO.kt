/*
 * Describes a user profile decoded with kotlinx.serialization, nesting geo, thumb, completed and
 * activity objects.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

/**
 * Only id and name must be present when decoding; every other field defaults to null, so a missing
 * key yields null rather than an error.
 */
@Serializable
data class UserProfileDTO(
    val id: Int,
    val name: String,
    val email: String? = null,
    val rating_total: Int? = null,
    val rating_city: Int? = null,
    val rating_today: Int? = null,
    val birthdate: String? = null,
    val geo: UserProfileGeoDTO? = null,
    val thumb: ThumbDTO? = null,
    val completed: List<UserCompletedDTO>? = null,
    val activity: List<ActivityObjectDTO>? = null,
    val friend_status: String? = null
)
