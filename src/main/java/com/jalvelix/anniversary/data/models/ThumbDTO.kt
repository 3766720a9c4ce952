/*
 * Serializable holder for three optional strings, each null when absent from input.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ThumbDTO(
    val LG: String? = null,
    val MD: String? = null,
    val SM: String? = null
)
