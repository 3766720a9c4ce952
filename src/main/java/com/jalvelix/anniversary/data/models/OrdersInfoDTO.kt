/*
 * Serializable holder pairing a list of OrderItemDTO entries with one OrderTagsDTO under filters.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class OrdersInfoDTO(
    val items: List<OrderItemDTO>,
    val filters: OrderTagsDTO
)
