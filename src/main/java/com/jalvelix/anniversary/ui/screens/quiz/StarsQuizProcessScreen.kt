/*
 * Builds the pieces of the timed star-quiz screen. TestQuestionLayout stacks a scrolling question
 * area over a fixed bottom answer area and then adds a top bar. TopQuizComponentWithTimer reads
 * the answer results and current index from HistoryQuizViewModel's state flows and recomposes when
 * either changes. AnswerQuizStatisticComponentWithTimer lays out one star per answer in a rounded
 * panel, with a timer text ahead of the first row. It sizes a shorter first row and fuller later
 * rows from the screen width.
 */
package com.jalvelix.anniversary.ui.screens.quiz

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.HistoricalQuizQuestionItem
import com.jalvelix.anniversary.ui.screens.history_quiz.AnswerQuizStatisticComponent
import com.jalvelix.anniversary.ui.screens.history_quiz.BottomQuestionComponent
import com.jalvelix.anniversary.ui.screens.history_quiz.HistoryQuizViewModel
import com.jalvelix.anniversary.ui.screens.history_quiz.QuestionComponent
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.secondsToTimeFormat

/**
 * Empty class with no members; the screen's UI lives in the top-level functions below.
 */
class StarsQuizProcessScreen

@Composable
private fun TestQuestionLayout(
    scrollState: ScrollState,
    typography: ExtendedTypography,
    question: HistoricalQuizQuestionItem,
    viewModel: HistoryQuizViewModel,
    onCloseDialog: () -> Unit,
) {
    Column() {
        // weight(1f) gives this area only the height left after the bottom Box is measured. The
        // bottom part therefore stays visible while the question scrolls. The scroll state comes
        // from the caller, which owns the position.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState)
                .background(jalvelixColors.lightGray)
                .padding(bottom = JalvelixTheme.dimens.size16)
        ) {
            QuestionComponent(typography, question, viewModel)
        }

        Box(
            modifier = Modifier
                .background(jalvelixColors.lightGray)
        ) {
            BottomQuestionComponent(typography, viewModel)
        }

    }
    // The top bar is emitted after the Column as a sibling in the caller's layout, so that parent
    // layout decides where it appears.
    TopQuizComponentWithTimer(viewModel, onCloseDialog)
}

@Composable
fun TopQuizComponentWithTimer(
    viewModel: HistoryQuizViewModel,
    onCloseDialog: () -> Unit,
) {
    // collectAsState subscribes while this composable is in the composition. A new result list or
    // index recomposes the bar.
    val results by viewModel.allQuestionResult.collectAsState()
    val currentQuestionIndex by viewModel.currentQuestionIndex.collectAsState()

    Row(
        modifier = Modifier
            .padding(horizontal = JalvelixTheme.dimens.size8, vertical = JalvelixTheme.dimens.size12)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the statistics all width not used by the spacer and the button.
        // wrapContentWidth(Start) keeps them at their natural width, aligned to the left inside
        // it.
        Box(
            modifier = Modifier
                .weight(1f)
                .wrapContentWidth(Alignment.Start)
        ) {
            AnswerQuizStatisticComponent(results, currentQuestionIndex)
        }

        Spacer(Modifier.width(JalvelixTheme.dimens.size8))

        // A fixed-size circle aligned to the top of the row, so it stays put as the statistics
        // grow taller, with zero content padding. Its content lambda is empty, so only the
        // light-gray circle is drawn, and a tap calls onCloseDialog.
        Button(
            onClick = { onCloseDialog() },
            modifier = Modifier
                .size(JalvelixTheme.dimens.size48)
                .clip(CircleShape)
                .align(Alignment.Top),
            colors = ButtonDefaults.buttonColors(
                containerColor = jalvelixColors.lightGray,
                contentColor = jalvelixColors.black,
            ),
            contentPadding = PaddingValues(JalvelixTheme.dimens.size0),
        ) {
        }
    }
}

@Composable
fun AnswerQuizStatisticComponentWithTimer(
    answersResult: List<Boolean?>,
    seconds: Int,
    currentIndex: Int,
) {
    val typography = LocalExtendedTypography.current
    val configuration = LocalConfiguration.current
    val itemSize = JalvelixTheme.dimens.size32
    val screenWidthDp = configuration.screenWidthDp.dp
    val horizontalPadding = JalvelixTheme.dimens.size80
    // Width left for stars after a fixed horizontal allowance is taken off the screen width.
    val availableWidth = screenWidthDp - horizontalPadding
    val density = LocalDensity.current
    // 100 is an Int read as pixels and converted to dp at the current density, so at density 2.0
    // it is 50dp.
    val timerWidth = with(density) {
        100.toDp()
    }
    val spacing = JalvelixTheme.dimens.size4
    // Width for the first row, which also holds the timer text and one gap.
    val availableWidthFor10Items = availableWidth - timerWidth - spacing
    // Dp divided by Dp gives a Float, which is truncated here. Example, if size32, size80 and
    // size4 are 32, 80 and 4dp on a 400dp screen at density 2.0: 320 is available, 320-50-4=266,
    // and 266/32=8.3, so 8 stars fit in the first row.
    val maxItemsInFirstRow = (availableWidthFor10Items / itemSize).toInt()
    Log.d("MyLog", "maxItemsInFirstRow = $maxItemsInFirstRow")

    // take and drop reject a negative count, so the first-row width must not be negative. With
    // fewer answers than first-row slots, nothing remains and no later rows are drawn.
    val remainingAnswers = answersResult.drop(maxItemsInFirstRow)
    // Later rows have no timer, so they use the full available width; in the example, 320/32 gives
    // 10 stars per row. chunked needs a size of at least 1, and its last chunk may be shorter.
    val maxItemsPerRow = (availableWidth / itemSize).toInt()
    val remainingRows = remainingAnswers.chunked(maxItemsPerRow)

    Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // The clip comes before the background, so the light-gray fill takes the rounded shape;
        // the padding then applies inside the fill.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(JalvelixTheme.dimens.size32))
                .background(jalvelixColors.lightGray)
                .padding(
                    horizontal = JalvelixTheme.dimens.size12,
                    vertical = JalvelixTheme.dimens.size10
                )
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size4),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.padding(end = JalvelixTheme.dimens.size4),
                    text = secondsToTimeFormat(seconds),
                    color = jalvelixColors.darkGray,
                    style = typography.heliosRegular16
                )
                // A star's position in the first row equals its answer's index in the full list,
                // so it is compared with currentIndex directly.
                answersResult.take(maxItemsInFirstRow).forEachIndexed { index, isRight ->
                    val starIcon = when (isRight) {
                        // null means the question is not answered yet, true a right answer and
                        // false a wrong one.
                        null -> R.drawable.ic_quiz_star_empty
                        true -> R.drawable.ic_quiz_star_red
                        false -> R.drawable.ic_quiz_star_black
                    }
                    // Only the star of the current question gets the dark ring; the others blend
                    // into the panel's light gray.
                    val starRingColor = if (currentIndex == index) {
                        jalvelixColors.darkGray
                    } else {
                        jalvelixColors.lightGray
                    }

                    // The border is drawn on the outer circle, and the padding of 6 then leaves
                    // space between the ring and the icon.
                    Box(
                        modifier = Modifier
                            .border(
                                width = JalvelixTheme.dimens.size1,
                                color = starRingColor,
                                shape = CircleShape
                            )
                            .clip(CircleShape)
                            .padding(JalvelixTheme.dimens.size6),
                    ) {
                        Image(
                            modifier = Modifier.align(Alignment.Center),
                            imageVector = ImageVector.vectorResource(starIcon),
                            contentDescription = ""
                        )
                    }
                }
            }
            // Each chunk becomes one row after the first.
            remainingRows.forEachIndexed { rowIndex, rowItems ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size4),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    rowItems.forEachIndexed { itemIndex, isRight ->
                        val starIcon = when (isRight) {
                            null -> R.drawable.ic_quiz_star_empty
                            true -> R.drawable.ic_quiz_star_red
                            false -> R.drawable.ic_quiz_star_black
                        }
                        // Rebuilds the answer's index in the full list as earlier later-rows times
                        // the per-row count, plus the first-row count, plus the position in this
                        // row. Example: with 8 in the first row and 10 per row, rowIndex 1 and
                        // itemIndex 2 give 1*10+8+2=20.
                        val starRingColor = if (currentIndex
                            == (rowIndex * maxItemsPerRow) + maxItemsInFirstRow + itemIndex) {
                            jalvelixColors.darkGray
                        } else {
                            jalvelixColors.lightGray
                        }

                        Box(
                            modifier = Modifier
                                .border(
                                    width = JalvelixTheme.dimens.size1,
                                    color = starRingColor,
                                    shape = CircleShape
                                )
                                .clip(CircleShape)
                                .padding(JalvelixTheme.dimens.size6),
                        ) {
                            Image(
                                modifier = Modifier.align(Alignment.Center),
                                imageVector = ImageVector.vectorResource(starIcon),
                                contentDescription = ""
                            )
                        }
                    }
                }
                // The Column has no spacing of its own, so this adds a gap of 4 below each later
                // row, the last one included.
                Spacer(Modifier.height(JalvelixTheme.dimens.size4))
            }
        }

        // A zero-height weighted spacer takes the width left in the outer Row, which keeps the
        // panel at the start.
        Spacer(
            Modifier
                .height(JalvelixTheme.dimens.size0)
                .weight(1f)
        )
    }
}
