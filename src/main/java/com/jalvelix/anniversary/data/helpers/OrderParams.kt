/*
 * Immutable holder for two integers and a tags string, with structural equality.
 */
package com.jalvelix.anniversary.data.helpers

data class OrderParams(
    val count: Int,
    val page: Int,
    val tags: String
)
