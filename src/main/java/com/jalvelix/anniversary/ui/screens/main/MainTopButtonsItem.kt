/*
 * Draws the main screen's row of launch buttons, choosing a tablet or a mobile layout. Both
 * layouts get the same six launch callbacks in the same order, plus the current banner, which may
 * be null.
 */
package com.jalvelix.anniversary.ui.screens.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.jalvelix.anniversary.domain.models.BannerInfo
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.utils.isTablet

@Composable
internal fun LazyItemScope.MainTopButtonsItem(
    typography: ExtendedTypography,
    onLaunchNewsScreen: () -> Unit,
    onLaunchOurVictoryScreen: () -> Unit,
    onLaunchMoviesScreen: () -> Unit,
    onLaunchSongsScreen: () -> Unit,
    onLaunchStarsScreen: () -> Unit,
    onLaunchHistoryScreen: () -> Unit,
    bannerInfo: State<BannerInfo?>
) {
    // The layout is chosen again on each composition. Arguments are passed by position, so any
    // change to the parameter order of TopTabletButtons or TopMobileButtons must be mirrored here.
    // Reading bannerInfo.value recomposes this item when the banner changes.
    if (isTablet()) {
        TopTabletButtons(
            typography,
            onLaunchNewsScreen,
            onLaunchOurVictoryScreen,
            onLaunchMoviesScreen,
            onLaunchSongsScreen,
            onLaunchStarsScreen,
            onLaunchHistoryScreen,
            bannerInfo.value
        )
    } else {
        TopMobileButtons(
            typography,
            onLaunchNewsScreen,
            onLaunchOurVictoryScreen,
            onLaunchMoviesScreen,
            onLaunchSongsScreen,
            onLaunchStarsScreen,
            onLaunchHistoryScreen,
            bannerInfo.value
        )
    }
}
