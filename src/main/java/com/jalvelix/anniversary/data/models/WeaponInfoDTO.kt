/*
 * Serializable pairing of a WeaponItemDTO list with one WeaponTagsDTO held as filters.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class WeaponInfoDTO(
    val items: List<WeaponItemDTO>,
    val filters: WeaponTagsDTO
)
