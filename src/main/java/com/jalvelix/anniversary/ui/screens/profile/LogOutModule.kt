/*
 * Wraps a single navigation button labelled for leaving in a white content box; the click is
 * passed straight through to the caller's callback.
 */
package com.jalvelix.anniversary.ui.screens.profile

import androidx.compose.runtime.Composable

import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.components.WhiteContentBoxSmallTopPadding

@Composable
fun LogOutModule(
    onExitButtonClick: () -> Unit
) {
    WhiteContentBoxSmallTopPadding {
        // The module does no logout work itself; whatever onExitButtonClick does is what happens.
        NavigationButtonWithoutHorizontalPaddings(name = "ВЫЙТИ", onLaunchCallback = onExitButtonClick)
    }
}
