/*
 * Shows the actions screen. ActionsScreen reads the navigation controller from the composition and
 * passes ActionsContent a callback that pops the back stack, so ActionsContent holds no navigation
 * itself and can be previewed with an empty callback. ActionsContent builds a Scaffold whose top
 * bar is a collapsing toolbar. One scroll-behavior object is both given to the toolbar and
 * attached to the Scaffold as its nested-scroll connection, which is how scrolling the content
 * collapses the toolbar.
 */
package com.jalvelix.anniversary.ui.screens.actions

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.tooling.preview.Preview

import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.utils.topbar.CollapsingToolbar
import com.jalvelix.anniversary.ui.utils.topbar.ToolbarSettings
import com.jalvelix.anniversary.ui.utils.topbar.getCollapsingTitle
import com.jalvelix.anniversary.ui.utils.topbar.getNavigationIconSlot
import com.jalvelix.anniversary.ui.utils.topbar.rememberToolbarScrollBehavior

@Composable
fun ActionsScreen() {
    // The composition local must be read during composition, so it is captured here. The
    // back-stack pop then runs only when the callback is invoked.
    val navController = LocalNavController.current
    ActionsContent {
        navController.popBackStack()
    }
}

@Composable
fun ActionsContent(onLaunchBackStack: () -> Unit) {
    // rememberSaveable keeps these toolbar settings when the screen is recreated. The navigation
    // icon slot and the collapsing title both read this same state.
    var toolbarSettingsState by rememberSaveable { mutableStateOf(ToolbarSettings()) }
    // Remembered so that the toolbar and the nestedScroll modifier share a single instance across
    // recompositions.
    val toolbarScrollBehaviour = rememberToolbarScrollBehavior()
    val typography = LocalExtendedTypography.current

    Scaffold(
        modifier = Modifier.nestedScroll(toolbarScrollBehaviour.nestedScrollConnection),
        topBar = {
            CollapsingToolbar(
                modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
                navigationIcon = getNavigationIconSlot(toolbarSettingsState) { onLaunchBackStack() },
                title = getCollapsingTitle(
                    toolbarSettingsState,
                    typography.bastion40,
                    "АКЦИИ"
                ),
                behavior = toolbarScrollBehaviour
            )
        },
        content = actionsScreenContent,
    )
}

@Composable
@Preview
private fun ActionsScreenPreview() {
    ActionsContent {

    }
}
