/*
 * Renders one quiz question as a thumbnail header, the question text and a list of tappable
 * answers. It collects two view-model state flows, the checked answer id and the current answer
 * result, and recomposes whenever either changes. A tap is passed to setCheckedAnswer only while
 * the result is still null, so the selection is locked once a result is present. Each answer's
 * border, background and star icon come from two inputs: whether it is the checked answer, and the
 * result's isCorrect value.
 */
package com.jalvelix.anniversary.ui.screens.history_quiz

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.HistoricalQuizQuestionItem
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun QuestionComponent(
    typography: ExtendedTypography,
    currentQuestion: HistoricalQuizQuestionItem,
    viewModel: HistoryQuizViewModel
) {
    // Collected as State, so reading .value inside the answer loop makes the list recompose when
    // the checked id changes.
    val clickedAnswerId = viewModel.checkedAnswer.collectAsState()
    // Stays null until a result is published; the safe-call chain below treats a null result and a
    // null inner result the same way.
    val answerResult = viewModel.currentAnswerResult.collectAsState()

    val dimens = JalvelixTheme.dimens
    // Only the bottom corners are rounded. The same shape is used for the border and the clip so
    // the outline and the clipped background match.
    val topCornersShape = RoundedCornerShape(
        topStart = 0.dp,
        topEnd = 0.dp,
        bottomEnd = dimens.size20,
        bottomStart = dimens.size20
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .border(width = dimens.size1, color = jalvelixColors.lightGray, shape = topCornersShape)
            .clip(topCornersShape)
            .background(color = jalvelixColors.white)
            .padding(
                top = dimens.size80,
                start = dimens.size16,
                end = dimens.size16,
                bottom = dimens.size16
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The small thumbnail is loaded at full width, and its height is derived as width divided
        // by the fixed aspect ratio.
        ImageWithPreloader(
            currentQuestion.thumb.sm, modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.2615385f)
                .clip(RoundedCornerShape(dimens.size16))
        )
    }
    Spacer(Modifier.height(dimens.size16))
    WhiteContentBox {
        Text(
            text = currentQuestion.question,
            color = jalvelixColors.darkGray,
            fontSize = dimens.fontSize28,
            style = typography.heliosBold20
        )
        Spacer(Modifier.height(dimens.size40))

        Column(
            verticalArrangement = Arrangement.spacedBy(dimens.size8),
            horizontalAlignment = Alignment.Start
        ) {
            // With checked id 3 and no result yet, answer 3 gets the lightGray4 border, a white
            // background and the red empty star. Every other answer keeps the lightGray border and
            // background with the empty star.
            currentQuestion.answers.forEach { answer ->
                val isClicked = clickedAnswerId.value == answer.id
                // Before a result arrives only the selection is shown; afterwards the result colours apply
                val borderColor = when (answerResult.value?.result?.isCorrect) {
                    // This branch also covers a result that exists but whose inner result is null.
                    null -> if (isClicked) {
                        jalvelixColors.lightGray4
                    } else {
                        jalvelixColors.lightGray
                    }
                    // A result only affects the checked answer, because the border below falls
                    // back to lightGray whenever isClicked is false.
                    true -> jalvelixColors.red
                    false -> jalvelixColors.black
                }
                // Mirrors the three-way choice used for borderColor. Like borderColor, the chosen
                // icon is only shown on the checked answer.
                val starImage = when (answerResult.value?.result?.isCorrect) {
                    null -> if (isClicked) {
                        ImageVector.vectorResource(id = R.drawable.ic_quiz_star_empty_red)
                    } else {
                        ImageVector.vectorResource(id = R.drawable.ic_quiz_star_empty)
                    }
                    true -> ImageVector.vectorResource(id = R.drawable.ic_quiz_star_red)
                    false -> ImageVector.vectorResource(id = R.drawable.ic_quiz_star_black)
                }
                // The click handler checks answerResult at tap time. Once any result exists, taps
                // are ignored and the selection cannot move.
                Box(
                    modifier = Modifier
                        .clickable(
                            onClick = {
                                if (answerResult.value == null) {
                                    viewModel.setCheckedAnswer(answer.id)
                                }
                            }
                        )
                        .clip(shape = RoundedCornerShape(dimens.size16))
                        .border(
                            width = dimens.size1,
                            color = if (isClicked) borderColor else jalvelixColors.lightGray,
                            shape = RoundedCornerShape(dimens.size16)
                        )
                        .background(
                            if (isClicked) {
                                // The white background marks the checked answer; every other
                                // answer gets a lightGray fill.
                                jalvelixColors.white
                            } else {
                                jalvelixColors.lightGray
                            }
                        )
                        .padding(dimens.size16),
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // weight(1f) gives the text all remaining row width, so long answers wrap
                        // and the star stays pinned at the end.
                        Text(
                            text = answer.text,
                            modifier = Modifier.weight(1f),
                            color = jalvelixColors.darkGray,
                            fontSize = dimens.fontSize24,
                            style = typography.heliosRegular18
                        )
                        // Unchecked answers always show the empty star whatever the result is, so
                        // only the checked answer reveals the outcome.
                        Image(
                            imageVector = if (isClicked) {
                                starImage
                            } else {
                                ImageVector.vectorResource(id = R.drawable.ic_quiz_star_empty)
                            },
                            contentDescription = "",
                            modifier = Modifier.padding(start = dimens.size16)
                        )
                    }

                }
            }
        }
        // Adds bottom spacing inside the white box below the last answer.
        Spacer(Modifier.height(dimens.size20))
    }
}
