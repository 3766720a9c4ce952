/*
 * Carries one weapon record through kotlinx.serialization; property names like detail_text serve
 * directly as serialized keys.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class WeaponItemDTO(
    val id: Int,
    val name: String,
    val description: String,
    val detail_text: String,
    val thumb: ThumbDTO,
    val tags: List<String>,
    val files: List<WeaponFileDTO>,
)
