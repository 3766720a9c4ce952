/*
 * Shows a titled horizontal pager of Europe liberation events from EuropeLiberationViewModel, or
 * nothing while its list is empty. The view model's getEuropeEventList is called from three
 * places: the first load, a refresh request from the caller, and the pager asking for more items.
 * The view model's pagination state is watched, and reaching ERROR is reported to the caller
 * through isGetError. Title clicks and item clicks are passed straight up to the caller's
 * callbacks.
 */
package com.jalvelix.anniversary.ui.screens.history

import android.util.Log
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.PaginationState
import com.jalvelix.anniversary.ui.components.MainScreenPager
import com.jalvelix.anniversary.ui.components.ModuleTitleWithTransition
import com.jalvelix.anniversary.ui.components.WhiteContentBoxWithoutRightPadding
import com.jalvelix.anniversary.ui.screens.europeLiberation.EuropeLiberationViewModel
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme

@Composable
fun EuropeLiberationModule(
    typography: ExtendedTypography,
    viewModel: EuropeLiberationViewModel,
    isNeedRefresh: Boolean,
    onLaunchEuropeLiberationScreen: () -> Unit,
    onEuropeEventItemClick: (Int) -> Unit,
    isGetError: () -> Unit
) {
    val europeEventList = viewModel.items
    val listState = viewModel.listState

    // Keyed on Unit, so this first fetch runs each time the module enters composition with no events.
    LaunchedEffect(Unit) { if (europeEventList.isEmpty()) viewModel.getEuropeEventList() }
    // Keyed on listState, so isGetError fires once each time the state changes to ERROR, not on
    // every recomposition.
    LaunchedEffect(listState) {
        if (listState == PaginationState.ERROR) isGetError()
    }

    // A change back to false restarts this effect but fetches nothing, and a value that stays true
    // does not fetch again.
    LaunchedEffect(isNeedRefresh) {
        if (isNeedRefresh) viewModel.getEuropeEventList()
    }

    Log.d("MyLog", "europe events list = ${europeEventList.map { it.id }}")
    // While the list is empty, neither the box nor the trailing spacer is drawn, so the module
    // takes no space until events arrive.
    if (europeEventList.isNotEmpty()) {
        WhiteContentBoxWithoutRightPadding {
            ModuleTitleWithTransition(
                typography = typography, title = stringResource(R.string.europe_liberation),
                onClick = { onLaunchEuropeLiberationScreen() }
            )
            // The pager calls the same fetch through isNeedAddItemsToList.
            MainScreenPager(
                itemList = europeEventList, itemWidth = JalvelixTheme.dimens.size296,
                itemsSpacing = JalvelixTheme.dimens.size8, isNeedAddItemsToList = { viewModel.getEuropeEventList() },
                itemContent = { item ->
                    HistoryEuropeEventItem(item) {
                        onEuropeEventItemClick(it)
                    }
                }
            )
        }
        Spacer(Modifier.height(JalvelixTheme.dimens.size16))
    }
}
