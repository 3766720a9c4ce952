/*
 * Maps each font option to a FontFamily holding one bundled font resource at a fixed weight.
 */
package com.jalvelix.anniversary.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.jalvelix.anniversary.R

enum class FontType constructor(val fontFamily: FontFamily) {
    HeliosBold(
        FontFamily(
            Font(R.font.helios_c_bold, FontWeight.Bold),
        )
    ),
    /**
     * Registered at Medium weight, as HeliosItalic is, unlike BastionX at Normal.
     */
    HeliosRegular(
        FontFamily(
            Font(R.font.helios_c_regular, FontWeight.Medium)
        )
    ),
    BastionX(
        FontFamily(
            Font(R.font.bastion_x, FontWeight.Normal)
        )
    ),
    HeliosItalic(
        FontFamily(
            Font(R.font.helios_italic, FontWeight.Medium),
        )
    ),
}
