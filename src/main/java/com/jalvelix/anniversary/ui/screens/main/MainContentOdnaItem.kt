/*
 * Wraps OdnaModule as one item of the main lazy list: the constructor captures typography, two
 * navigation callbacks, the Odna and main view models and a request flag owned by the caller, and
 * invoke forwards them to OdnaModule along with a trailing lambda.
 */
package com.jalvelix.anniversary.ui.screens.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.jalvelix.anniversary.domain.models.MainScreenModule
import com.jalvelix.anniversary.ui.screens.odna.OdnaViewModel
import com.jalvelix.anniversary.ui.theme.ExtendedTypography

internal class MainContentOdnaItem(
    private val typography: ExtendedTypography,
    private val onLaunchOdnaListScreen: () -> Unit,
    private val odnaViewModel: OdnaViewModel,
    private val onLaunchSingleOdnaScreen: () -> Unit,
    private val shouldRequestOneData: MutableState<Boolean>,
    private val viewModel: MainViewModel,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        OdnaModule(
            typography,
            onLaunchOdnaListScreen,
            shouldRequestOneData.value,
            odnaViewModel,
            onLaunchSingleOdnaScreen
        ) {
            // The flag is a MutableState shared with the caller, so setting it to false makes the
            // next composition pass false to OdnaModule, and ODNA is then recorded through
            // MainViewModel.
            shouldRequestOneData.value = false
            viewModel.addScreenToUnloadedList(MainScreenModule.ODNA)
        }
    }
}
