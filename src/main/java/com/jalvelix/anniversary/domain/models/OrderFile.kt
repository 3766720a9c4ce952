/*
 * Describes one file listed in OrderItem.files, with its resizes held as a Thumb.
 */
package com.jalvelix.anniversary.domain.models

data class OrderFile(
    val path: String,
    val description: String,
    val type: String,
    val resizes: Thumb
)
