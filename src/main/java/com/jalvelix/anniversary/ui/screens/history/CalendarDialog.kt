/*
 * Shows the chronicle calendar inside a dialog that opens as soon as this is composed, passing the
 * view model and close callback straight through to ChronicleCalendar, which draws the content.
 */
package com.jalvelix.anniversary.ui.screens.history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.jalvelix.anniversary.ui.calendar.ChronicleCalendar
import com.jalvelix.anniversary.ui.screens.chronicle.ChronicleViewModel
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun CalendarDialog(
    chronicleViewModel: ChronicleViewModel,
    onClickCloseButton: () -> Unit
) {
    // The flag is saved across recreation, so the dialog stays open after a rotation; once it
    // turns false, nothing here sets it back.
    val isOpenCalendarDialog = rememberSaveable { mutableStateOf(true) }
    val typography = LocalExtendedTypography.current
    if (isOpenCalendarDialog.value) {
        // Outside taps and back only clear the local flag, and onClickCloseButton is not called on
        // that path.
        Dialog(
            onDismissRequest = { isOpenCalendarDialog.value = false },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            // Because usePlatformDefaultWidth is off, this Box sizes the dialog itself: a fixed
            // 360 dp tall, at most size460 wide, with rounded corners.
            Box(
                modifier = Modifier
                    .height(360.dp)
                    .widthIn(max = JalvelixTheme.dimens.size460)
                    .clip(RoundedCornerShape(JalvelixTheme.dimens.size20))
                    .background(jalvelixColors.white),
                contentAlignment = Alignment.TopStart
            ) {
                ChronicleCalendar(chronicleViewModel, typography, onClickCloseButton)
            }
        }
    }
}
