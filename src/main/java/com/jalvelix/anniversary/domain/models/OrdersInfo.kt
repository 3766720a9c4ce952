/*
 * Groups a list of OrderItem values with one OrderTags filters value.
 */
package com.jalvelix.anniversary.domain.models

data class OrdersInfo(
    val items: List<OrderItem>,
    val filters: OrderTags
)
