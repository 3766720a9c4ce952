/*
 * Renders the chronicle card on the history screen. It starts loading chronicle dates once and
 * watches the view model's chronicle state. It draws the title row and the item only when that
 * state has a nonzero id.
 */
package com.jalvelix.anniversary.ui.screens.history

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.components.ModuleTitleWithTransition
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.screens.chronicle.ChronicleViewModel
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme

@Composable
fun ChronicleModule(
    typography: ExtendedTypography,
    viewModel: ChronicleViewModel,
    onLaunchChronicleScreen: () -> Unit,
    isGetError: () -> Unit,
    isNeedRefresh: Boolean,
    onOpenCalendar: () -> Unit
) {
    // Recomposes this module whenever the chronicle flow emits.
    val chronicle = viewModel.chronicle.collectAsState()

    // Keyed on Unit, so the load runs once each time this enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.getChronicleDateList()
    }

    // An id of 0 hides the whole module, spacer included.
    if (chronicle.value.id != 0) {
        WhiteContentBox {
            ModuleTitleWithTransition(
                typography,
                stringResource(R.string.chronicle),
                onClick = onLaunchChronicleScreen
            )
            // Gets both the calendar and screen-launch callbacks, along with the error and refresh
            // inputs.
            HistoryChronicleItem(
                viewModel,
                onOpenCalendar,
                isGetError,
                isNeedRefresh,
                onLaunchChronicleScreen
            )
        }
        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
    }
}
