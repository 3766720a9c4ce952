/*
 * Builds a tabbed screen whose tab titles come from OurVictoryCategory entries and whose body
 * below the tabs is chosen by the selected tab index. OurVictoryScreen turns NavController calls
 * into plain callbacks and hands them, with the view models, to OurVictoryContent.
 * OurVictoryContent keeps the selected index in saveable state, which is shared by the tab row,
 * the indicator, the tab text colors and the body switch. Tab 0 shows OurVictoryPage, whose
 * hero-cities action switches to tab 1 instead of navigating, and tabs 1 to 5 each show one
 * feature screen with its view model.
 */
package com.jalvelix.anniversary.ui.screens.ourVictory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.navigation.NavController

import com.jalvelix.anniversary.domain.models.OurVictoryCategory
import com.jalvelix.anniversary.ui.navigation.BottomNavigationBar
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.screens.history_quiz.HistoryQuizScreen
import com.jalvelix.anniversary.ui.screens.history_quiz.HistoryQuizViewModel
import com.jalvelix.anniversary.ui.screens.homePhotos.HomePhotosScreen
import com.jalvelix.anniversary.ui.screens.homePhotos.HomePhotosViewModel
import com.jalvelix.anniversary.ui.screens.letters.LettersScreen
import com.jalvelix.anniversary.ui.screens.letters.LettersViewModel
import com.jalvelix.anniversary.ui.screens.townGlory.TownGloryScreen
import com.jalvelix.anniversary.ui.screens.townGlory.TownGloryViewModel
import com.jalvelix.anniversary.ui.screens.townHeroes.TownHeroesScreen
import com.jalvelix.anniversary.ui.screens.townHeroes.TownHeroesViewModel
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.topbar.ToolbarSettings
import com.jalvelix.anniversary.ui.utils.topbar.rememberToolbarScrollBehavior

@Composable
fun OurVictoryScreen(
    navController: NavController,
    townHeroesViewModel: TownHeroesViewModel,
    townGloryViewModel: TownGloryViewModel,
    homePhotosViewModel: HomePhotosViewModel,
    lettersViewModel: LettersViewModel,
    historicalQuizViewModel: HistoryQuizViewModel
) {

    val currentNavController = LocalNavController.current

    // Each callback wraps exactly one NavController call, so the content composable can trigger
    // navigation without knowing any Destination; a new Destination object is built on every
    // invocation.
    OurVictoryContent(
        navController = navController,
        townHeroesViewModel = townHeroesViewModel,
        townGloryViewModel = townGloryViewModel,
        homePhotosViewModel = homePhotosViewModel,
        lettersViewModel = lettersViewModel,
        historicalQuizViewModel = historicalQuizViewModel,
        onLaunchBackStack = {
            navController.popBackStack()
        },
        onLaunchMainScreen = {
            navController.navigate(Destination.MainScreen())
        },
        onLaunchTownsHeroScreen = {
            navController.navigate(Destination.TownHeroesScreen())
        },
        onLaunchSingleTownsHeroScreen = {
            navController.navigate(Destination.SingleTownHeroScreen())
        }
    )
}

/**
 * Draws the scaffold with the bottom navigation bar, then a column holding the scrollable tab row
 * and the body for the selected tab. The callbacks come from OurVictoryScreen, and the view models
 * are passed through unchanged to the screens of tabs 1 to 5.
 */
@Composable
fun OurVictoryContent(
    navController: NavController,
    townHeroesViewModel: TownHeroesViewModel,
    townGloryViewModel : TownGloryViewModel,
    homePhotosViewModel : HomePhotosViewModel,
    lettersViewModel: LettersViewModel,
    historicalQuizViewModel: HistoryQuizViewModel,
    onLaunchBackStack: () -> Unit,
    onLaunchMainScreen: () -> Unit,
    onLaunchTownsHeroScreen: () -> Unit,
    onLaunchSingleTownsHeroScreen: () -> Unit,
) {
    val toolbarSettingsConfiguration = rememberSaveable {
        mutableStateOf(
            ToolbarSettings()
        )
    }
    val toolbarState = rememberToolbarScrollBehavior()
    // Supplies the bastion16 style used for every tab title.
    val typography: ExtendedTypography = LocalExtendedTypography.current
    // Tab order follows the enum's declaration order, so tab i shows entries[i].categoryName, and
    // the index branches below rely on that same order.
    val listTitles: List<String> = OurVictoryCategory.entries.map { it.categoryName }
    // Starts on tab 0 and survives configuration changes and process recreation, so the user
    // returns to the same tab.
    var selectedTabIndex by rememberSaveable { mutableStateOf<Int>(0) }

    val textMeasurer = rememberTextMeasurer()

    Scaffold(
        topBar = {},
        bottomBar = { BottomNavigationBar(navController)}
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(jalvelixColors.lightGray)
        ) {
            // The Material ScrollableTabRow lets the tabs scroll horizontally when their titles
            // overflow, and the empty divider lambda removes the default line under the row.
            ScrollableTabRow(
                selectedTabIndex = selectedTabIndex,
                backgroundColor = jalvelixColors.white,
                divider = {},
                edgePadding = JalvelixTheme.dimens.size16,
                indicator = { tabPositions: List<TabPosition> ->
                    if (selectedTabIndex >= 0) {
                        // tabPositions holds one entry per tab, so the index must stay below
                        // listTitles.size. It is only ever set by a tab click (0 to size - 1) or
                        // by the page callback (1), which needs at least two categories.
                        val currentTabPosition: TabPosition = tabPositions[selectedTabIndex]
                        // tabIndicatorOffset places and sizes the box to the selected tab. Because
                        // the padding comes after the background, it insets only the content, and
                        // the red 2-unit bar still spans the whole tab.
                        Box(
                            modifier = Modifier
                                .tabIndicatorOffset(currentTabPosition)
                                .height(JalvelixTheme.dimens.size2)
                                .background(color = jalvelixColors.red)
                                .padding(horizontal = JalvelixTheme.dimens.size16)
                        )
                    }
                }
            ) {
                // A click writes that tab's index, and recomposition then moves the indicator,
                // recolors the titles and swaps the body.
                listTitles.forEachIndexed { index, title ->
                    Tab(
                        selected = selectedTabIndex == index,
                        onClick = { selectedTabIndex = index },
                        text = {
                            Text(
                                text = title,
                                style = typography.bastion16,
                                color = if (selectedTabIndex == index) jalvelixColors.red else jalvelixColors.darkGray
                            )
                        }
                    )
                }
            }
            // The spacer is transparent, so this gap shows the column's lightGray background as a
            // thin separator between the white tab row and the body.
            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size1))

            when (selectedTabIndex) {
                // The main-screen and single-hero actions leave this screen through navigation.
                // Changing the tab keeps the user here, and rememberSaveable preserves that
                // choice.
                0 -> {
                    // The hero cities title and button show the next tab, the hero cities.
                    OurVictoryPage(
                        viewModel = townHeroesViewModel,
                        onLaunchMainScreen = { onLaunchMainScreen() },
                        onLaunchTownsHeroScreen = { selectedTabIndex = 1 },
                        onLaunchSingleTownsHeroScreen = { onLaunchSingleTownsHeroScreen() }
                        )
                }

                1 -> {
                    // This is the same TownHeroesViewModel instance that page 0 uses, so both tabs
                    // read the same state.
                    TownHeroesScreen( townHeroesViewModel )

                }
                2 -> {
                    TownGloryScreen( townGloryViewModel )

                }
                3 -> {
                    HomePhotosScreen( homePhotosViewModel )

                }
                4 -> {
                    LettersScreen(
                        viewModel = lettersViewModel,
                    )
                }
                5 -> {
                    HistoryQuizScreen(
                        viewModel = historicalQuizViewModel,
                    )
                }
            }

        }
    }
}
