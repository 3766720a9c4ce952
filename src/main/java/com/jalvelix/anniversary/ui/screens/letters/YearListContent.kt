/*
 * Shows the years from a state list as a bordered, fixed-height, scrollable grid with three
 * columns and thin dividers between cells and rows. Tapping a year passes it as a string to the
 * view model's setYear and then sets the shared open flag to false. Because yearList is a State
 * read during composition, the grid recomposes when the list changes.
 */
package com.jalvelix.anniversary.ui.screens.letters

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * with(typography) makes the typography's members, such as heliosRegular16, usable without a
 * prefix for the whole body.
 */
@Composable
fun AnimatedVisibilityScope.YearListContent(
    yearList: State<List<Int>>,
    viewModel: LettersViewModel,
    isYearListOpen: MutableState<Boolean>,
    typography: ExtendedTypography,
) = with(typography) {
    // The fixed size140 height caps the visible grid, so rows beyond it are reached by scrolling
    // inside the bordered column.
    LazyColumn(
        modifier = Modifier
            .height(JalvelixTheme.dimens.size140)
            .border(
                width = JalvelixTheme.dimens.size1,
                color = jalvelixColors.lightGray3,
                shape = RoundedCornerShape(JalvelixTheme.dimens.size8)
            )
    ) {
        // All rows sit in one lazy item, so the whole grid is composed together rather than one
        // row at a time.
        item {
            // chunked(3) splits the years into rows of at most three. For example, 7 years give
            // rows of 3, 3 and 1, and an empty list gives no rows, leaving only the empty bordered
            // column.
            yearList.value.chunked(3).forEachIndexed { rowIndex, yearRow ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // weight(1f) on each cell, real or filler, gives every row three equal-width
                    // columns.
                    yearRow.forEachIndexed { index, year ->
                        Box(
                            contentAlignment = Alignment.TopStart,
                            modifier = Modifier
                                .clickable {
                                    // The year is stored before the flag is cleared, so the caller
                                    // hides the list only after the view model already holds the
                                    // choice.
                                    viewModel.setYear(year.toString())
                                    isYearListOpen.value = false
                                }
                                .weight(1f)
                                .padding(horizontal = JalvelixTheme.dimens.size4),
                        ) {
                            Text(
                                text = year.toString(),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = JalvelixTheme.dimens.size16),
                                color = jalvelixColors.darkGray,
                                textAlign = TextAlign.Center,
                                style = heliosRegular16
                            )
                        }
                        // Vertical dividers go only between cells. In a full row, cells 0 and 1
                        // get one and cell 2 does not.
                        if (index < yearRow.size - 1) {
                            Divider(
                                color = jalvelixColors.lightGray3,
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .width(JalvelixTheme.dimens.size1)
                                    .padding(horizontal = JalvelixTheme.dimens.size2)
                            )
                        }
                    }
                    // Invisible cells keep an incomplete last row aligned to three columns
                    repeat(3 - yearRow.size) { index ->
                        Box(
                            contentAlignment = Alignment.TopStart,
                            modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = JalvelixTheme.dimens.size4),
                        ) {
                            Text(
                                text = "",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = JalvelixTheme.dimens.size16),
                                color = Color.Transparent,
                                textAlign = TextAlign.Center,
                                style = heliosRegular16
                            )
                        }
                        // For a last row holding one year, repeat runs twice and only filler 0
                        // gets a divider. The single real cell, at index 0 == size - 1, adds none,
                        // so no divider separates it from the first filler.
                        if (index < 3 - yearRow.size - 1) {
                            Divider(
                                color = jalvelixColors.lightGray3,
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .width(JalvelixTheme.dimens.size1)
                                    .padding(horizontal = JalvelixTheme.dimens.size2)
                            )
                        }
                    }
                }
                // A horizontal divider follows every row except the last. With 7 years there are 3
                // rows, so dividers follow rows 0 and 1. The list is chunked again here just to
                // count the rows.
                if (rowIndex < yearList.value.chunked(3).size - 1) {
                    Divider(
                        color = jalvelixColors.lightGray3,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(JalvelixTheme.dimens.size1)
                    )
                }
            }
        }
    }
}
