/*
 * Bundles the Material3 Typography with a fixed set of extra named text styles into one value, so
 * a single object carries every style. All fields are read-only and set only through the
 * constructor.
 */
package com.jalvelix.anniversary.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle

@Immutable
data class ExtendedTypography(val defaultTypography: Typography,
                              val heliosRegular10: TextStyle,
                              val heliosRegular12: TextStyle,
                              val heliosRegular14: TextStyle,
                              val heliosRegular16: TextStyle,
                              val heliosRegular18: TextStyle,
                              val heliosRegular20: TextStyle,
                              val heliosBold12: TextStyle,
                              val heliosBold14: TextStyle,
                              val heliosBold16: TextStyle,
                              val heliosBold1620: TextStyle,
                              val heliosBold18: TextStyle,
                              val heliosBold20: TextStyle,
                              val heliosItalic16: SpanStyle,
                              val bastion14: TextStyle,
                              val bastion16: TextStyle,
                              val bastion18: TextStyle,
                              val bastion20: TextStyle,
                              val bastion24: TextStyle,
                              val bastion28: TextStyle,
                              val bastion32: TextStyle,
                              val bastion40: TextStyle,
                              val bastion50: TextStyle)
