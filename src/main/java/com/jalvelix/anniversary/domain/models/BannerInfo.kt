/*
 * Holds a banner's thumbnail, link, name and text as an immutable value.
 */
package com.jalvelix.anniversary.domain.models

data class BannerInfo(
    val thumb: Thumb,
    val link: String,
    val name: String,
    val text: String
)
