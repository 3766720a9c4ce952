/*
 * Shows a titled, horizontally paged strip of parade items from ParadeViewModel, or nothing at all
 * while its item list is empty. Fetches come from three places: once on first composition, again
 * whenever isNeedRefresh becomes true, and whenever the pager calls isNeedAddItemsToList. Choosing
 * an item stores its link in the view model, then asks the caller to show the dialog.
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
import com.jalvelix.anniversary.ui.screens.parades.ParadeViewModel
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme

@Composable
fun ParadeModule(
    typography: ExtendedTypography,
    viewModel: ParadeViewModel,
    onLaunchParadeScreen : () -> Unit,
    isNeedRefresh : Boolean,
    isGetError : () -> Unit,
    initialPage : Int = 0,
    currentPage: ((Int) -> Unit)? = null,
    showParadeDialog: (Boolean) -> Unit
) {
    val items = viewModel.items
    val listState = viewModel.listState

    // Keyed on Unit, so this fetch runs once when the module enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.getParadeList()
    }

    // Keyed on the list's state, so the effect reruns whenever it changes
    LaunchedEffect(listState) {
        // Only the ERROR state is reported to the caller. Other states do nothing here.
        if (listState == PaginationState.ERROR) {
            isGetError()
        }
    }

    // Only a true value fetches. Going back to false reruns the effect without fetching. A second
    // refresh needs the flag to change, because passing true twice does not restart the effect.
    LaunchedEffect(isNeedRefresh) {
        if (isNeedRefresh) {
            viewModel.getParadeList()
        }
    }

    // With no items, the title, pager and trailing spacer are all skipped, so the module takes no
    // space.
    if (items.isNotEmpty()) {
        WhiteContentBoxWithoutRightPadding {
            ModuleTitleWithTransition(
                typography = typography,
                title = stringResource(id = R.string.parades_victory),
                onClick = { onLaunchParadeScreen() }
            )

            MainScreenPager(
                itemList = items,
                initialPage = initialPage,
                itemWidth = JalvelixTheme.dimens.size296,
                itemsSpacing = JalvelixTheme.dimens.size8,
                isNeedAddItemsToList = { viewModel.getParadeList() },
                currentPage = { page ->
                    Log.d("MyLog", "page in parade module = $page")
                    currentPage?.invoke(page)
                },
                itemContent = { paradeItem ->
                    HistoryParadeItem(paradeItem = paradeItem) { link ->
                        viewModel.setMovieLink(link)
                        // The link is set in the view model before the dialog is requested.
                        showParadeDialog(true)
                    }
                }
            )
        }

        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
    }
}
