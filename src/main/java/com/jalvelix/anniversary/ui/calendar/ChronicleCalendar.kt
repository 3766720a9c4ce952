/*
 * Shows a month calendar inside a dialog and lets the user pick a day whose chronicle should be
 * loaded. ChronicleCalendar watches the view model's state flows and asks it to rebuild the day
 * list whenever the current date changes. CalendarView then draws a header with the shown month,
 * previous and next month arrows and a close button, followed by a seven-column grid of day cells.
 * Choosing an actual day hands its date to the view model and then closes the dialog through the
 * caller's callback.
 */
package com.jalvelix.anniversary.ui.calendar

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.DateCalendarItem
import com.jalvelix.anniversary.domain.models.mapToChronicleDate
import com.jalvelix.anniversary.ui.screens.chronicle.ChronicleViewModel
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.formatDate

/**
 * Entry composable that turns the view model's calendar state into either nothing or the full
 * calendar view; it keeps no state of its own.
 */
@Composable
fun ChronicleCalendar(
    viewModel: ChronicleViewModel,
    typography: ExtendedTypography,
    onClickCloseDialog: () -> Unit
) {
    // Reading the flow through a delegate means each new value emitted recomposes this function.
    val calendarData by viewModel.calendarData.collectAsState()
    val currentDate by viewModel.currentDate.collectAsState()
    // Keyed on currentDate, so the effect runs once on first composition and again each time that
    // date changes, which is when the day list is rebuilt.
    LaunchedEffect(currentDate) {
        viewModel.getDaysForCalendar()
    }
    // The Loading state draws nothing, so the dialog stays empty until a DataList arrives.
    when (val data = calendarData) {
        is ChronicleViewModel.CalendarData.Loading -> {}
        is ChronicleViewModel.CalendarData.DataList -> {
            val dates = data.dates
            CalendarView(typography, dates, viewModel, onClickCloseDialog)
        }
    }
}

/**
 * Draws the header and the day grid from a list the caller has already built; every action goes to
 * the view model or to onClickCloseDialog.
 */
@Composable
fun CalendarView(
    typography: ExtendedTypography,
    days: List<DateCalendarItem>,
    viewModel: ChronicleViewModel,
    onClickCloseDialog: () -> Unit
) {
    val currentDate by viewModel.currentDate.collectAsState()
    // The header title comes from currentCalendarDate, which is read separately from the day list
    // passed in.
    val currentCalendarDate by viewModel.currentCalendarDate.collectAsState()
    val textDate = formatDate(currentCalendarDate.day, currentCalendarDate.month, currentCalendarDate.year)
    Log.d("MyLog", "selectedDate = ${currentDate}")
    Log.d("MyLog", "textDate = ${textDate}")

    Column(
        modifier = Modifier.padding(JalvelixTheme.dimens.size20)
    ) {
        Row(
            modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size24),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight gives the title all width the arrows and close box leave free, pushing
            // those controls to the end of the row.
            Text(
                modifier = Modifier.weight(1f),
                text = textDate,
                color = jalvelixColors.red,
                textAlign = TextAlign.Start,
                style = typography.bastion32
            )
            // The arrows only call the view model's month toggles; the grid changes only when the
            // view model emits a new calendar state.
            Image(
                modifier = Modifier
                    .clickable(
                        onClick = { viewModel.togglePreviousMonth() }
                    )
                    .padding(JalvelixTheme.dimens.size8),
                imageVector = ImageVector.vectorResource(R.drawable.ic_chevron_left_dark),
                contentDescription = "предыдущий месяц"
            )
            Spacer(Modifier.width(JalvelixTheme.dimens.size8))
            Image(
                modifier = Modifier
                    .clickable(
                        onClick = { viewModel.toggleNextMonth() }
                    )
                    .padding(JalvelixTheme.dimens.size8),
                imageVector = ImageVector.vectorResource(R.drawable.ic_chevron_right),
                contentDescription = "следующий месяц",
                colorFilter = ColorFilter.tint(jalvelixColors.darkGray),
            )
            // A bordered square close button that only invokes the caller's callback and changes
            // no view model state.
            Box(
                modifier = Modifier
                    .padding(start = JalvelixTheme.dimens.size24)
                    .size(JalvelixTheme.dimens.size40)
                    .border(
                        width = JalvelixTheme.dimens.size1,
                        color = jalvelixColors.red,
                        shape = RoundedCornerShape(JalvelixTheme.dimens.size8)
                    )
                    .clickable(
                        onClick = { onClickCloseDialog() }
                    ),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    modifier = Modifier.size(JalvelixTheme.dimens.size24),
                    imageVector = ImageVector.vectorResource(R.drawable.ic_close),
                    contentDescription = "закрыть календарь",
                    colorFilter = ColorFilter.tint(jalvelixColors.red)
                )
            }
        }
        // Seven fixed columns lay the list out row by row, so the list is taken to be in week
        // order; for example, index 9 falls in the second row, third column.
        LazyVerticalGrid(
            columns = GridCells.Fixed(7),
            modifier = Modifier.fillMaxSize()
        ) {
            // Each cell is made square by aspectRatio after its padding. Its background is red
            // only when isCurrent, and it gets a red border only when isActual.
            items(days.size) { index ->
                Box(
                    modifier = Modifier
                        .padding(JalvelixTheme.dimens.size2)
                        .aspectRatio(1f)
                        .clickable(
                            onClick = {
                                if (days[index].isActual) {
                                    // Only isActual days react to a tap. The chronicle request is
                                    // sent first and the dialog closes afterward, while taps on
                                    // other days do nothing.
                                    viewModel.getChronicle(days[index].mapToChronicleDate())
                                    onClickCloseDialog()
                                }
                            }
                        )
                        .clip(RoundedCornerShape(JalvelixTheme.dimens.size8))
                        .background(if (days[index].isCurrent) jalvelixColors.red else jalvelixColors.white)
                        .border(
                            width = JalvelixTheme.dimens.size1,
                            color = if (days[index].isActual) jalvelixColors.red else Color.Transparent,
                            shape = RoundedCornerShape(JalvelixTheme.dimens.size8)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The text colour is checked in order: white on a current day's red
                    // background, otherwise black for days where isMonth is true, and black30 for
                    // all other days.
                    Text(
                        modifier = Modifier.padding(JalvelixTheme.dimens.size8),
                        text = days[index].day.toString(),
                        color = if (days[index].isCurrent) jalvelixColors.white else
                             if (days[index].isMonth) jalvelixColors.black else jalvelixColors.black30,
                        style = typography.bastion14
                    )
                }
            }
        }
    }
}
