/*
 * Holds one order entry with its tags and its OrderFile list.
 */
package com.jalvelix.anniversary.domain.models

/**
 * Every parameter has a default, so OrderItem() with no arguments has empty lists.
 */
data class OrderItem(
    val id: Int = 0,
    val name: String = "",
    val description: String = "",
    val detailText: String = "",
    val thumb: Thumb = Thumb(),
    val tags: List<String> = listOf(),
    val files: List<OrderFile> = listOf()
)
