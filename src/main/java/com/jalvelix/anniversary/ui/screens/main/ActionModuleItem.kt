/*
 * Places the actions module as a lazy-list item, forwarding typography, the launch callback and
 * the actions view model unchanged. On error it writes false to shouldRequestActionsData and adds
 * ACTIONS to the main view model's unloaded list.
 */
package com.jalvelix.anniversary.ui.screens.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.jalvelix.anniversary.domain.models.MainScreenModule
import com.jalvelix.anniversary.ui.screens.actions.ActionsViewModel
import com.jalvelix.anniversary.ui.theme.ExtendedTypography

@Composable
internal fun LazyItemScope.ActionModuleItem(
    typography: ExtendedTypography,
    onLaunchActionsScreen: () -> Unit,
    actionViewModel: ActionsViewModel,
    shouldRequestActionsData: MutableState<Boolean>,
    viewModel: MainViewModel
) {
    // isNeedRefresh receives the flag's value at composition time, so the false written on error
    // reaches the module only after recomposition.
    ActionModule(
        typography = typography,
        onLaunchActionsScreen = onLaunchActionsScreen,
        isNeedRefresh = shouldRequestActionsData.value,
        viewModel = actionViewModel,
        isGetError = {
            shouldRequestActionsData.value = false
            viewModel.addScreenToUnloadedList(MainScreenModule.ACTIONS)
        }
    )
}
