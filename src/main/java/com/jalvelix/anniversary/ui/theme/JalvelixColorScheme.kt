/*
 * Groups a palette of Compose colors into one immutable value; as a data class it gets equality,
 * hashing and copy(), so a variant palette can override single entries.
 */
package com.jalvelix.anniversary.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Every parameter is required with no default, so each construction must supply all twenty-two
 * colors.
 */
data class JalvelixColorScheme(
    val black: Color,
    val black30: Color,
    val white: Color,
    val white20: Color,
    val white50: Color,
    val lightGray: Color,
    val lightGray2: Color,
    val lightGray3: Color,
    val lightGray4: Color,
    val lightGray80: Color,
    val red: Color,
    val inactiveRed: Color,
    val inactiveMenuItem: Color,
    val backgroundBottomMenu: Color,
    val baige: Color,
    val darkGray: Color,
    val darkGray2: Color,
    val darkGray50: Color,
    val gray3: Color,
    val vkColor: Color,
    val okColor: Color,
    val orange: Color,
)
