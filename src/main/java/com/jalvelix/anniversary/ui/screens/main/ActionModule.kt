/*
 * Shows the main screen's actions module. It is a white box with a title and a horizontal pager of
 * action items, drawn only when the view model's item list is non-empty. Effects load the list
 * once on first composition and again each time isNeedRefresh becomes true. They report through
 * isGetError when listState changes to ERROR, and the pager requests more items through the same
 * getActionList call.
 */
package com.jalvelix.anniversary.ui.screens.main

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
import com.jalvelix.anniversary.ui.screens.actions.ActionsViewModel
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme

@Composable
fun ActionModule(
    typography: ExtendedTypography,
    onLaunchActionsScreen: () -> Unit,
    isNeedRefresh: Boolean,
    viewModel: ActionsViewModel,
    isGetError: () -> Unit
) {
    val actionList = viewModel.items
    val listState = viewModel.listState

    // Keying on listState makes isGetError run once for each change to ERROR, not on every
    // recomposition.
    LaunchedEffect(listState) {
        if (listState == PaginationState.ERROR) {
            isGetError()
        }
    }

    // Restarts whenever isNeedRefresh changes, and a change back to false does nothing. If the
    // flag is already true on first composition, this effect and the one keyed on Unit both call
    // getActionList.
    LaunchedEffect(isNeedRefresh) {
        if (isNeedRefresh) {
            viewModel.getActionList()
        }
    }

    LaunchedEffect(Unit) {
        viewModel.getActionList()
    }


    // An empty list shows nothing, not even the trailing spacer, so a pending or failed load
    // leaves no gap.
    if (actionList.isNotEmpty()) {
        WhiteContentBoxWithoutRightPadding {
            ModuleTitleWithTransition(
                typography,
                stringResource(R.string.actions),
                stringResource(R.string.switch_to_movie_screen),
                false
            )
            MainScreenPager(
                itemList = actionList,
                isNeedAddItemsToList = {
                    viewModel.getActionList()
                },
                itemContent = { actionItem ->
                    MainActionItem(actionItem)
                },
                itemWidth = JalvelixTheme.dimens.size296,
                itemsSpacing = JalvelixTheme.dimens.size8
            )
        }
        Spacer(Modifier.height(JalvelixTheme.dimens.size16))
    }
}
