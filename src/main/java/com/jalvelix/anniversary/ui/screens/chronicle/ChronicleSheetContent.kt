/*
 * Fills a modal bottom sheet with the chronicle calendar: Content passes the view model and
 * typography to ChronicleCalendar and turns its close request into hiding the sheet.
 */
package com.jalvelix.anniversary.ui.screens.chronicle

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.jalvelix.anniversary.ui.calendar.ChronicleCalendar
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ChronicleSheetContent(
    private val model: ChronicleViewModel,
    private val typography: ExtendedTypography,
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState
) {

    @Composable
    fun ColumnScope.Content() {
        ChronicleCalendar(
            viewModel = model,
            typography = typography,
            onClickCloseDialog = {
                scope.launch {
                    state.hide()
                }
            }
        )
    }
}
