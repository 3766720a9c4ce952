/*
 * Shows a modal date-picker dialog and reports the result through two callbacks: OK passes the
 * selected date in epoch milliseconds to onGetDate, and Cancel calls onClickClose. The picker
 * state is remembered across recompositions, so the selection survives while the dialog stays in
 * composition. Neither button removes the dialog itself, so the caller must stop composing it.
 */
package com.jalvelix.anniversary.ui.screens.profile

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import java.util.Locale

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DataPicker(
    onGetDate: (Long?) -> Unit,
    onClickClose: () -> Unit
) {
    // Starts in calendar (Picker) mode rather than text input, and PastSelectableDates decides
    // which days can be chosen.
    val state =
        rememberDatePickerState(initialDisplayMode = DisplayMode.Picker, selectableDates =
        PastSelectableDates()
    )
    val date by remember {
        mutableStateOf("")
    }
    val showDatePicker by remember {
        mutableStateOf(false)
    }
    // This one accent colour is shared by both button labels and the picker highlights, so
    // changing it here recolours all of them together.
    val calendarPickerMainColor = jalvelixColors.red
    val typography = LocalExtendedTypography.current
    // onDismissRequest is empty, so a back press or a tap outside the dialog does nothing, and
    // closing is left to the buttons' callbacks.
    DatePickerDialog(
        onDismissRequest = { },
        confirmButton = {
            TextButton(
                onClick = { onGetDate(state.selectedDateMillis ?: 0L) }
            ) {
                // OK sends state.selectedDateMillis, falling back to 0L when nothing is chosen, so
                // onGetDate always receives a non-null value; with no selection it gets 0L, the
                // epoch start.
                Text(
                    "OK",
                    color = calendarPickerMainColor,
                    style = typography.bastion16
                )
            }
        },
        dismissButton = {
            TextButton(
                onClick = {
                    onClickClose()
                }
            ) {
                Text(
                    "Отмена",
                    color = calendarPickerMainColor,
                    style = typography.bastion16
                )
            }
        },
        colors = DatePickerDefaults.colors(
            containerColor = jalvelixColors.white
        )
    ) {
        Locale.setDefault(Locale.getDefault())
        // The picker uses the same remembered state as the OK button, with the accent behind the
        // selected day and year and white text on it, and an accent border and text marking today.
        DatePicker(
            state = state,
            colors = DatePickerDefaults.colors(
                containerColor = jalvelixColors.white,
                selectedYearContentColor = jalvelixColors.white,
                selectedYearContainerColor = calendarPickerMainColor,
                selectedDayContentColor = jalvelixColors.white,
                selectedDayContainerColor = calendarPickerMainColor,
                todayContentColor = calendarPickerMainColor,
                todayDateBorderColor = calendarPickerMainColor,
            )
        )
    }
}
