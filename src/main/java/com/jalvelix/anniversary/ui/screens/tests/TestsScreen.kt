/*
 * Shows a placeholder screen with a collapsing toolbar above a centred empty-state message, whose
 * back controls return to the previous destination. TestsScreen reads the navigation controller
 * from the composition and turns it into plain callbacks. TestsContent only calls those callbacks,
 * so it needs no navigation controller of its own. One scroll behavior is shared between the
 * Scaffold's nested-scroll modifier and the toolbar, which is how scrolling the list collapses the
 * title.
 */
package com.jalvelix.anniversary.ui.screens.tests

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.components.NavigationButton
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.screens.home.HomeViewModel
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.topbar.CollapsingToolbar
import com.jalvelix.anniversary.ui.utils.topbar.getCollapsingTitle
import com.jalvelix.anniversary.ui.utils.topbar.getNavigationIconSlot
import com.jalvelix.anniversary.ui.utils.topbar.rememberToolbarScrollBehavior
import com.jalvelix.anniversary.ui.utils.topbar.ToolbarSettings

@Composable
fun TestsScreen() {
    // Reads the controller from the enclosing composition, so this screen has to be placed under
    // whatever provides LocalNavController.
    val navController = LocalNavController.current
    // The news callback does nothing, the back callback pops one entry off the back stack, and the
    // history callback pushes a new HistoryScreen destination.
    TestsContent(
        onLaunchNewsScreen = { },
        onLaunchBackStack = { navController.popBackStack() },
        onLaunchHistoryScreen = { navController.navigate(Destination.HistoryScreen()) }
    )
}

/**
 * Takes navigation as callbacks rather than a controller, so it can be composed with stubbed
 * actions.
 */
@Composable
fun TestsContent(
    onLaunchNewsScreen: () -> Unit,
    onLaunchBackStack: () -> Unit,
    onLaunchHistoryScreen: () -> Unit,
) {
    val extendedTypography = LocalExtendedTypography.current
    val homeViewModel = hiltViewModel<HomeViewModel>()

    // The remembered settings feed both the navigation icon slot and the title, so replacing this
    // value changes both together on the next recomposition.
    val toolbarSettingsState = rememberSaveable { mutableStateOf(ToolbarSettings()) }

    // The same behavior object goes to the Scaffold's nestedScroll modifier and to
    // CollapsingToolbar. The modifier passes the LazyColumn's scroll deltas to it, and the toolbar
    // uses them to collapse or expand.
    val scrollBehavior = rememberToolbarScrollBehavior()

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            val navigationIconSlot = getNavigationIconSlot(
                toolbarSettingsState.value,
                onBackClick = { onLaunchBackStack() }
            )
            val title = getCollapsingTitle(
                toolbarSettingsState.value,
                extendedTypography.bastion40,
                "\u0422\u0415\u0421\u0422\u042b"
            )


            CollapsingToolbar(
                modifier = Modifier
                    .windowInsetsPadding(WindowInsets.statusBars),
                navigationIcon = navigationIconSlot,
                title = title,
                behavior = scrollBehavior
            )
        }
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(color = jalvelixColors.white)
                .padding(top = JalvelixTheme.dimens.size16),
            verticalArrangement = Arrangement.Center
        ) {
            // All content sits in a single list item. Arrangement.Center therefore centres the
            // whole block vertically when it is shorter than the viewport, and the list still
            // scrolls it when it is taller.
            item {
                Image(
                    painter = painterResource(id = R.drawable.empty_state_image),
                    contentDescription = "",
                    contentScale = ContentScale.FillWidth
                )

                // The embedded newline splits this heading over two lines, and lineHeight sets the
                // spacing between them to the fontSize40 dimension.
                Text(
                    text = "\u0420\u0410\u0417\u0414\u0415\u041b\n\u0412 \u0420\u0410\u0417\u0420\u0410\u0411\u041e\u0422\u041a\u0415",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = JalvelixTheme.dimens.size40,
                            bottom = JalvelixTheme.dimens.size8
                        ),
                    style = extendedTypography.bastion40,
                    textAlign = TextAlign.Center,
                    lineHeight = JalvelixTheme.dimens.fontSize40,
                    color = jalvelixColors.red
                )
                Text(
                    text = "\u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0437\u0430\u0439\u0442\u0438 \u043f\u043e\u0437\u0436\u0435",
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size24))
                // Uses the same back callback as the toolbar's navigation icon, so both controls
                // pop the back stack.
                NavigationButton(
                    name = "\u0412\u0415\u0420\u041d\u0423\u0422\u042c\u0421\u042f",
                    onLaunchCallback = { onLaunchBackStack() }
                )
                // Leaves space below the button at the end of the list.
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
            }
        }
    }
}

@Preview(showBackground = true, apiLevel = 34)
@Composable
private fun TestsScreenPreview() {
}
