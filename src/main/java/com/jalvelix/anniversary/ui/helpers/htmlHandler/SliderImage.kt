/*
 * Plain value holder pairing an image source with two text strings.
 */
package com.jalvelix.anniversary.ui.helpers.htmlHandler

data class SliderImage(
    val src: String,
    val topText: String,
    val bottomText: String,
)
