/*
 * Immutable holder for two integers only, with structural equality and copy.
 */
package com.jalvelix.anniversary.data.helpers

data class PaginateParams(
    val count: Int,
    val page: Int
)
