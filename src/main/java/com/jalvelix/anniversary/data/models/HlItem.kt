// Written from its callers: a highlighted span of a geo-suggest title or subtitle.
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class HlItem(
    val begin: Int,
    val end: Int
)
