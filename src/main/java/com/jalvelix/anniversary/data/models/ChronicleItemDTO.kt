/*
 * Describes one chronicle entry decoded from serialized data, carrying prev and next
 * ChronicleDateDTO values alongside its text, media and link fields.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

/**
 * Decoding fails unless prev, next and shared_link are present, since only they lack defaults;
 * thumb may be absent or null.
 */
@Serializable
data class ChronicleItemDTO(
    val id: Int = 0,
    val name: String = "",
    val description: String = "",
    val thumb: List<String>? = null,
    val date: String = "",
    val detail_text: String = "",
    val audio: String = "",
    val prev: ChronicleDateDTO,
    val next: ChronicleDateDTO,
    val shared_link: String
)
