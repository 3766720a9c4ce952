/*
 * Holds an album entry: an id, a name, an integer count and one Thumb.
 */
package com.jalvelix.anniversary.domain.models

data class PhotoBankItem(
    val id: Int,
    val name: String,
    val count: Int,
    val thumbs: Thumb
)
