/*
 * kotlinx.serialization model whose property names serve as JSON keys; detail_text may be missing
 * and then stays null.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ActionItemDTO(
    val id: Int,
    val name: String,
    val description: String,
    val thumb: ThumbDTO,
    val date: String,
    val tags: List<String>,
    val code: String,
    val shared_link: String,
    val detail_text: String? = null,
)
