/*
 * Places SongsModule in the main list: invoke passes the main view model, typography, the current
 * value of the shared songs request flag and the navigation callback, plus a trailing lambda that
 * clears that flag.
 */
package com.jalvelix.anniversary.ui.screens.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.jalvelix.anniversary.domain.models.MainScreenModule
import com.jalvelix.anniversary.ui.theme.ExtendedTypography

internal class MainContentSongsItem(
    private val viewModel: MainViewModel,
    private val typography: ExtendedTypography,
    private val onLaunchSongsScreen: () -> Unit,
    private val shouldRequestSongsData: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        SongsModule(
            viewModel,
            typography,
            shouldRequestSongsData.value,
            onLaunchSongsScreen,
        ) {
            // Data has been requested once; stop requesting and mark the module
            shouldRequestSongsData.value = false
            // Registers SONGS with MainViewModel.addScreenToUnloadedList, the same step the ODNA
            // item takes for its module.
            viewModel.addScreenToUnloadedList(MainScreenModule.SONGS)
        }
    }
}
