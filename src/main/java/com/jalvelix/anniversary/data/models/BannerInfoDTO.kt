/*
 * Serializable banner record whose fields all default to null, so absent keys decode.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

@Serializable
data class BannerInfoDTO(
    val thumb: ThumbDTO? = null,
    val link: String? = null,
    val name: String? = null,
    val text: String? = null
)
