/*
 * Shows a bordered, fixed-height, scrollable grid of years, three per row, as an extension on
 * AnimatedVisibilityScope. The years come from a State list, and reading its value inside the lazy
 * item means the grid is rebuilt when the list changes. Tapping a year passes it as a string to
 * the view model's setYearPhoto and then writes false to the shared isYearListOpen flag.
 * Horizontal dividers separate rows and vertical dividers separate cells. A short last row is
 * padded with blank cells so that every row keeps three equal columns.
 */
package com.jalvelix.anniversary.ui.screens.homePhotos

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
 * The caller owns isYearListOpen and this panel only ever sets it to false. Opening the panel is
 * left to whoever holds the flag.
 */
@Composable
internal fun AnimatedVisibilityScope.YearListPanel(
    yearList: State<List<Int>>,
    viewModel: HomePhotosViewModel,
    isYearListOpen: MutableState<Boolean>,
    typography: ExtendedTypography
) {

    // The height is fixed at size140, so content taller than that is reached by scrolling inside
    // the border.
    LazyColumn(
        Modifier
            .height(JalvelixTheme.dimens.size140)
            .border(
                JalvelixTheme.dimens.size1,
                jalvelixColors.lightGray3,
                shape = RoundedCornerShape(JalvelixTheme.dimens.size8)
            )
    ) {
        // The whole grid is a single lazy item, so every row is composed together and the
        // LazyColumn only scrolls that one block.
        item {
            // This splits the list into rows of at most three. For example, seven years become
            // rows of 3, 3 and 1. An empty list yields no rows and leaves just the empty bordered
            // box.
            val chank = yearList.value.chunked(3)

            // The row index is used only to leave out the horizontal divider after the last row.
            chank.forEachIndexed { indexChank, listYear ->
                Row(
                    Modifier.fillMaxWidth().height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // The row height is IntrinsicSize.Min, which lets the fillMaxHeight dividers
                    // stretch to the tallest cell instead of expanding the row.
                    listYear.forEachIndexed { index, year ->
                        Box(
                            Modifier
                                .clickable {
                                    // The year is handed over as a string, and the panel closes
                                    // only after the selection has been passed on.
                                    viewModel.setYearPhoto(year.toString())
                                    isYearListOpen.value = false
                                }
                                .weight(1f)
                                .padding(
                                    horizontal = JalvelixTheme.dimens.size4
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Text(
                                text = year.toString(),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = JalvelixTheme.dimens.size16),
                                color = jalvelixColors.darkGray,
                                textAlign = TextAlign.Center,
                                style = typography.heliosRegular16
                            )
                        }
                        // A divider goes only between real cells. A full row of three therefore
                        // gets two vertical dividers.
                        if (index < listYear.size - 1) {
                            Divider(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .padding(horizontal = JalvelixTheme.dimens.size2)
                                    .width(JalvelixTheme.dimens.size1),
                                color = jalvelixColors.lightGray3
                            )
                        }
                    }
                    // Fill an incomplete last row with invisible cells so it keeps three columns
                    for (index in listYear.size until 3) {
                        // Filler cells use the same weight and padding as real cells, so all
                        // columns share the width equally. For a row with one year, this loop runs
                        // for indices 1 and 2.
                        Box(
                            Modifier
                                .weight(1f)
                                .padding(
                                    horizontal = JalvelixTheme.dimens.size4
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The empty, transparent text keeps the same vertical padding and
                            // style as a real year, so the filler matches the row's height.
                            Text(
                                text = "",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = JalvelixTheme.dimens.size16),
                                color = Color.Transparent,
                                textAlign = TextAlign.Center,
                                style = typography.heliosRegular16
                            )
                        }
                        // A filler cell gets a trailing divider unless it sits in the third
                        // column, which is index 2.
                        if (index < 2) {
                            Divider(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .padding(horizontal = JalvelixTheme.dimens.size2)
                                    .width(JalvelixTheme.dimens.size1),
                                color = jalvelixColors.lightGray3
                            )
                        }
                    }
                }
                // The horizontal divider is drawn only between rows. For rows of 3, 3 and 1, two
                // dividers appear.
                if (indexChank < chank.size - 1) {
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(JalvelixTheme.dimens.size1),
                        color = jalvelixColors.lightGray3
                    )
                }
            }
        }
    }
}
