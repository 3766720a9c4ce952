/*
 * Renders a scrolling page with a page-info section loaded through OurVictoryViewModel and a towns
 * grid taken from the shared TownHeroesViewModel, each showing a progress bar while its ApiResult
 * is Loading. When either load ends in Error, that part's name is added once to the view model's
 * unloaded list, guarded by a per-part refresh flag. Reloads are driven by two request flags that
 * LaunchedEffects watch; the flags are set when the network connection returns or when the user
 * presses refresh in the error dialog. Towns are also requested once when the page enters
 * composition.
 */
package com.jalvelix.anniversary.ui.screens.ourVictory

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.ScreenPart
import com.jalvelix.anniversary.ui.components.ModuleTitleWithTransition
import com.jalvelix.anniversary.ui.components.NavigationButton
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.components.RecommendedContent
import com.jalvelix.anniversary.ui.components.RoundProgressBar
import com.jalvelix.anniversary.ui.components.SectionContent
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.dialogs.ErrorDialog
import com.jalvelix.anniversary.ui.screens.townHeroes.TownHeroItem
import com.jalvelix.anniversary.ui.screens.townHeroes.TownHeroesViewModel
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.isTablet

@Composable
fun OurVictoryPage(
    viewModel: TownHeroesViewModel,
    onLaunchMainScreen: () -> Unit,
    onLaunchTownsHeroScreen: () -> Unit,
    onLaunchSingleTownsHeroScreen: () -> Unit
) {
    val typography = LocalExtendedTypography.current
    val model = hiltViewModel<OurVictoryViewModel>()
    val towns = viewModel.towns.collectAsState()
    val pageInfo = model.pageInfo.collectAsState()
    val errorDialog = viewModel.showErrorDialog.collectAsState()
    val unloadedParts = viewModel.unloadedParts.collectAsState()
    // The request flags use plain remember and are lost on configuration change, while the two
    // guard flags below use rememberSaveable and survive it.
    val shouldRequestPageData = remember { mutableStateOf(false) }

    val shouldRequestContentData = remember { mutableStateOf(false) }
    val isPageRefreshing = rememberSaveable { mutableStateOf(false) }
    val isRefreshing = rememberSaveable { mutableStateOf(false) }
    val isNetworkConnectionAllowed = viewModel.hasNetworkConnection.collectAsState()

    // When the connection comes back, re-request every part that failed to load
    LaunchedEffect(isNetworkConnectionAllowed.value) {
        // The effect is keyed on the connection value, so it runs on first composition and on
        // every change; only unloaded entries whose names equal the PAGE_INFO or CONTENT part
        // names set a flag, and other names are ignored.
        if (isNetworkConnectionAllowed.value) {
            if (unloadedParts.value.isNotEmpty()) {
                unloadedParts.value.forEach { part ->
                    if (part == ScreenPart.PAGE_INFO.partName) shouldRequestPageData.value = true
                    else if (part == ScreenPart.CONTENT.partName) shouldRequestContentData.value =
                        true
                }
                // resetError runs only after the request flags are set, and is skipped entirely
                // when nothing is in the unloaded list.
                viewModel.resetError()
            }
        } else Log.d("MyLog", "Нет подключения к сети")
    }

    // This effect restarts only when the flag's value changes, so the Error branch sets it back to
    // false; a later true then counts as a change. Example: towns fail, flag goes false, network
    // returns, flag goes true, getTownsList runs again.
    LaunchedEffect(shouldRequestContentData.value) {
        Log.d("MyLog", "shouldRequestContentData = ${shouldRequestContentData.value}")
        if (shouldRequestContentData.value) {
            // Clearing the guard lets the next Error from this reload be recorded in the unloaded
            // list again.
            isRefreshing.value = false
            viewModel.getTownsList()
        }
    }

    // Mirrors the towns effect for the page-info section, clearing isPageRefreshing before calling
    // getPageInfo.
    LaunchedEffect(shouldRequestPageData.value) {
        if (shouldRequestPageData.value) {
            isPageRefreshing.value = false
            model.getPageInfo()
        }
    }

    // Keyed on Unit, so the towns list is requested once each time this page enters composition.
    LaunchedEffect(Unit) {
        viewModel.getTownsList()
    }

    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .background(jalvelixColors.lightGray),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Spacer(modifier = (Modifier.height(JalvelixTheme.dimens.size16)))
        WhiteContentBox {
            // The Error branch draws nothing inside the box; it only records the failure.
            when (val result = pageInfo.value) {
                is ApiResult.Loading -> {
                    RoundProgressBar()
                }

                is ApiResult.Error -> {
                    // Mark the part as unloaded once, so it can be re-requested later
                    if (!isPageRefreshing.value) {
                        // Resetting to false here makes the next true from a reload a real value
                        // change, which restarts the effect.
                        shouldRequestPageData.value = false
                        viewModel.addPartToUnloadedList(ScreenPart.PAGE_INFO)
                        isPageRefreshing.value = true
                    }
                }

                is ApiResult.Success -> {
                    val content = result.result
                    SectionContent(
                        typography = typography,
                        pageInfo = content,
                        hasTitle = false
                    )
                }
            }
        }
        Spacer(modifier = (Modifier.height(JalvelixTheme.dimens.size16)))
        WhiteContentBox {
            ModuleTitleWithTransition(
                typography = typography,
                title = stringResource(R.string.towns_hero),
                onClick = onLaunchTownsHeroScreen
            )
            when (val result = towns.value) {
                is ApiResult.Loading -> {
                    RoundProgressBar()
                }

                is ApiResult.Error -> {
                    // With the guard set, recompositions that still see the same Error do not add
                    // CONTENT to the unloaded list again.
                    if (!isRefreshing.value) {
                        shouldRequestContentData.value = false
                        viewModel.addPartToUnloadedList(ScreenPart.CONTENT)
                        isRefreshing.value = true
                    }
                }

                is ApiResult.Success -> {
                    val content = result.result
                    Log.d("MyLog", "ApiResult.Success towns")

                    // On a tablet the towns grid gets 3 columns; otherwise it gets 1 column, so 6
                    // towns fill 2 rows or 6 rows.
                    val countItemsInARow: Int =  if(isTablet()) 3 else 1

                    // Each item click stores the town id in the shared view model before calling
                    // onLaunchSingleTownsHeroScreen, so the id is set before navigation starts.
                    RecommendedContent(
                        items = content,
                        itemContent = { town ->
                            TownHeroItem(
                                townItem = town,
                                onClickItem = {
                                    viewModel.setCurrentTown(town.id)
                                    onLaunchSingleTownsHeroScreen()
                                }
                            )
                        },
                        columns = countItemsInARow
                    )
                }
            }
            Spacer(modifier = (Modifier.height(JalvelixTheme.dimens.size16)))
            NavigationButtonWithoutHorizontalPaddings(
                name = stringResource(R.string.all_towns_hero),
                onLaunchCallback = onLaunchTownsHeroScreen
            )
        }
        // Sits after the white box, separating it from the button that returns to the main screen.
        Spacer(modifier = (Modifier.height(JalvelixTheme.dimens.size8)))
        NavigationButton(
            name = stringResource(R.string.on_main),
            onLaunchCallback = onLaunchMainScreen
        )

        Spacer(modifier = (Modifier.height(JalvelixTheme.dimens.size16)))
    }
    if (errorDialog.value) {
        // The visibility state starts as true and is handed to ErrorDialog; it is remembered only
        // while this if block stays in composition, so it is recreated as true each time the
        // dialog flag turns on again.
        val errorDialogIsShown = remember { mutableStateOf(errorDialog.value) }
        ErrorDialog(
            onClickRefreshButton = {
                if (unloadedParts.value.isNotEmpty()) {
                    Log.d("MyLog", "current unloadedList = ${unloadedParts.value}")
                    unloadedParts.value.forEach { part ->
                        if (part == ScreenPart.PAGE_INFO.partName) shouldRequestPageData.value =
                            true
                        else if (part == ScreenPart.CONTENT.partName) shouldRequestContentData.value =
                            true
                    }
                    viewModel.resetError()
                }
            },
            isDialogVisible = errorDialogIsShown
        )
    }
}
