/*
 * Like PhotoBankItem, but it holds a description instead of a count, and its Thumb field is named
 * thumb.
 */
package com.jalvelix.anniversary.domain.models

data class PhotoBankWithDescriptionItem(
    val id: Int,
    val name: String,
    val description: String,
    val thumb: Thumb
)
