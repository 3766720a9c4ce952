/*
 * Holds the app's single colour set as one top-level value that screens read directly. Dimensions
 * and typography come instead through two composition locals, and JalvelixTheme picks phone or
 * tablet sets for them by screen width.
 */
package com.jalvelix.anniversary.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration

/** The app's colours, read directly by the screens. */
val jalvelixColors = JalvelixColorScheme(
    black = Black,
    black30 = Black30,
    white = White,
    white20 = White20,
    white50 = White50,
    lightGray = LightGray,
    lightGray2 = LightGray2,
    lightGray3 = LightGray3,
    lightGray4 = LightGray4,
    lightGray80 = LightGray80,
    red = RedMain,
    inactiveRed = InActiveRed,
    inactiveMenuItem = DarkGray2,
    backgroundBottomMenu = BottomMenuColor,
    baige = Baige,
    darkGray = DarkGray,
    darkGray2 = DarkGray2,
    darkGray50 = DarkGray50,
    gray3 = Gray3,
    vkColor = VKColor,
    okColor = OKColor,
    orange = Orange,
)

/**
 * The defaults are the phone sets, so any composable outside JalvelixTheme always gets mobile
 * values.
 */
val LocalAppDimens = staticCompositionLocalOf { mobileDimensions }
val LocalExtendedTypography = staticCompositionLocalOf { mobileExtendedTypography }

/** Provides the phone or the tablet dimensions and typography (600 dp and wider) to the content. */
@Composable
fun JalvelixTheme(content: @Composable () -> Unit) {
    // For example, 599 dp gives the phone sets and 600 dp gives the tablet sets; both locals
    // switch together on the same check.
    val isTablet = LocalConfiguration.current.screenWidthDp >= 600
    CompositionLocalProvider(
        LocalAppDimens provides if (isTablet) tabletDimensions else mobileDimensions,
        LocalExtendedTypography provides if (isTablet) tabletExtendedTypography else mobileExtendedTypography,
        content = content
    )
}
