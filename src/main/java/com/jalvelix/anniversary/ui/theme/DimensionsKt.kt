/*
 * Builds the two Dimensions instances, named for phones and tablets, as top-level vals; the
 * annotation makes Java see them on DimensionsKt rather than a class name derived from the file
 * name.
 */
@file:JvmName("DimensionsKt")

package com.jalvelix.anniversary.ui.theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Each field is set to the number in its own name: font sizes in sp, which follow the user's font
 * scale setting, and layout sizes in dp, which do not.
 */
val mobileDimensions = Dimensions(
    fontSize10 = 10.sp,
    fontSize12 = 12.sp,
    fontSize14 = 14.sp,
    fontSize16 = 16.sp,
    fontSize18 = 18.sp,
    fontSize20 = 20.sp,
    fontSize24 = 24.sp,
    fontSize26 = 26.sp,
    fontSize28 = 28.sp,
    fontSize32 = 32.sp,
    fontSize40 = 40.sp,
    size0 = 0.dp,
    size1 = 1.dp,
    size2 = 2.dp,
    size4 = 4.dp,
    size6 = 6.dp,
    size8 = 8.dp,
    size10 = 10.dp,
    size12 = 12.dp,
    size16 = 16.dp,
    size20 = 20.dp,
    size24 = 24.dp,
    size28 = 28.dp,
    size32 = 32.dp,
    size36 = 36.dp,
    size40 = 40.dp,
    size48 = 48.dp,
    size56 = 56.dp,
    size60 = 60.dp,
    size64 = 64.dp,
    size72 = 72.dp,
    size80 = 80.dp,
    size90 = 90.dp,
    size100 = 100.dp,
    size120 = 120.dp,
    size130 = 130.dp,
    size140 = 140.dp,
    size162 = 162.dp,
    size176 = 176.dp,
    size200 = 200.dp,
    size240 = 240.dp,
    size280 = 280.dp,
    size296 = 296.dp,
    size320 = 320.dp,
    size424 = 424.dp,
    size460 = 460.dp,
    size500 = 500.dp
)

/**
 * Every field here matches mobileDimensions value for value, so using this instance in place of
 * the phone one changes no size on screen; any tablet-specific size has to be set in this block.
 */
val tabletDimensions = Dimensions(
    fontSize10 = 10.sp,
    fontSize12 = 12.sp,
    fontSize14 = 14.sp,
    fontSize16 = 16.sp,
    fontSize18 = 18.sp,
    fontSize20 = 20.sp,
    fontSize24 = 24.sp,
    fontSize26 = 26.sp,
    fontSize28 = 28.sp,
    fontSize32 = 32.sp,
    fontSize40 = 40.sp,
    size0 = 0.dp,
    size1 = 1.dp,
    size2 = 2.dp,
    size4 = 4.dp,
    size6 = 6.dp,
    size8 = 8.dp,
    size10 = 10.dp,
    size12 = 12.dp,
    size16 = 16.dp,
    size20 = 20.dp,
    size24 = 24.dp,
    size28 = 28.dp,
    size32 = 32.dp,
    size36 = 36.dp,
    size40 = 40.dp,
    size48 = 48.dp,
    size56 = 56.dp,
    size60 = 60.dp,
    size64 = 64.dp,
    size72 = 72.dp,
    size80 = 80.dp,
    size90 = 90.dp,
    size100 = 100.dp,
    size120 = 120.dp,
    size130 = 130.dp,
    size140 = 140.dp,
    size162 = 162.dp,
    size176 = 176.dp,
    size200 = 200.dp,
    size240 = 240.dp,
    size280 = 280.dp,
    size296 = 296.dp,
    size320 = 320.dp,
    size424 = 424.dp,
    size460 = 460.dp,
    size500 = 500.dp
)
