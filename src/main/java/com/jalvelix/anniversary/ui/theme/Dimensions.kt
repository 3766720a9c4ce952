/*
 * Groups one full set of text sizes and spacing sizes into a single value, so layout code can read
 * a size from whichever Dimensions instance it holds instead of writing literals.
 */
package com.jalvelix.anniversary.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * A plain class, not a data class, so instances get no generated equals, copy or componentN
 * functions; no parameter has a default, so every field must be given.
 */
class Dimensions(
    // font size system
    val fontSize10: TextUnit,
    val fontSize12: TextUnit,
    val fontSize14: TextUnit,
    val fontSize16: TextUnit,
    val fontSize18: TextUnit,
    val fontSize20: TextUnit,
    val fontSize24: TextUnit,
    val fontSize26: TextUnit,
    val fontSize28: TextUnit,
    val fontSize32: TextUnit,
    val fontSize40: TextUnit,

    // dp system
    val size0: Dp,
    val size1: Dp,
    val size2: Dp,
    val size4: Dp,
    val size6: Dp,
    val size8: Dp,
    val size10: Dp,
    val size12: Dp,
    val size16: Dp,
    val size20: Dp,
    val size24: Dp,
    val size28: Dp,
    val size32: Dp,
    val size36: Dp,
    val size40: Dp,
    val size48: Dp,
    val size56: Dp,
    val size60: Dp,
    val size64: Dp,
    val size72: Dp,
    val size80: Dp,
    val size90: Dp,
    val size100: Dp,
    val size120: Dp,
    val size130: Dp,
    val size140: Dp,
    val size162: Dp,
    val size176: Dp,
    val size200: Dp,
    val size240: Dp,
    val size280: Dp,
    val size296: Dp,
    val size320: Dp,
    val size424: Dp,
    val size460: Dp,
    val size500: Dp
)
