/*
 * Holds one parade entry for kotlinx.serialization; its snake_case property names must match the
 * serialized keys exactly.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ParadeItemDTO(
    val id: Int,
    val name: String,
    val video_vk_link: String,
    val video_site_link: String,
    val video_external: String,
    val thumb: ThumbDTO,
    val year: Int,
    val description: String,
    val detail_text: String
)
