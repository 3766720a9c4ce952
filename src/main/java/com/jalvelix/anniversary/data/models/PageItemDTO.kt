/*
 * Serializable page item; without @SerialName, detail_text is also its serialized key.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class PageItemDTO(
    val id: Int,
    val name: String,
    val description: String,
    val detail_text: String,
)
