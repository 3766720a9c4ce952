/*
 * Renders the silver-star question sheet: a scrolling column with the star header and the answer
 * cards, plus one action button drawn over the bottom. Both composables read StarsViewModel flows.
 * Tapping a card stores its index through setCheckedAnswer, and the bottom button sends that index
 * to checkAnswerSilverStar. Once the star is completed and a result is present, the button shows
 * the earned points and calls getPoints instead. An index of -1 means no choice, and both the
 * button and the cards rely on that.
 */
package com.jalvelix.anniversary.ui.screens.stars

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun SilverStarQuestionComponent(
    viewModel: StarsViewModel,
    onClickClose: () -> Unit
) {
    // Null until star info loads; its completed flag picks which bottom button is shown.
    val starInfoItem by viewModel.starInfo.collectAsState()

    // Index of the chosen answer, or -1 while nothing is chosen.
    val currentAnswer by viewModel.checkedAnswer.collectAsState()

    val answerResult by viewModel.silverQuestionResult.collectAsState()

    // The button is aligned inside this Box on top of the scrolling Column rather than placed in
    // it, so it stays pinned while the content scrolls.
    Box(
        modifier = Modifier
            .fillMaxHeight(0.99f)
            .background(jalvelixColors.white)
    ) {
        // Bottom padding is zero because SilverStarQuestion ends with its own tall spacer instead.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(
                    start = JalvelixTheme.dimens.size16,
                    top = JalvelixTheme.dimens.size16,
                    end = JalvelixTheme.dimens.size16,
                    bottom = 0.dp
                )
                .verticalScroll(rememberScrollState())
        ) {
            StarInfoTopComponent(
                viewModel,
                onClickClose
            )

            Spacer(Modifier.height(JalvelixTheme.dimens.size32))

            SilverStarQuestion(viewModel)
        }

        // A completed star shows the result button only once the answer has arrived
        if (starInfoItem?.completed == true) {
            // Points come from cost when the result is correct and from costWrong otherwise, each
            // falling back to 0 when star info lacks it; for example, a correct answer with cost 5
            // shows 5, and a wrong one with costWrong 2 shows 2.
            answerResult?.let { answer ->
                SilverStarOneButtonWithIconComponent(
                    modifier = Modifier.align(Alignment.BottomStart),
                    answerResult = answer,
                    points = if (answerResult?.correct == true) starInfoItem?.cost
                        ?: 0 else starInfoItem?.costWrong ?: 0,
                ) { viewModel.getPoints() }
            }
        } else {
            // Before completion this check button is dimmed while currentAnswer is -1.
            SilverStarInfoOneButtonsComponent(
                modifier = Modifier.align(Alignment.BottomStart),
                name = "ПРОВЕРИТЬ",
                color = if (currentAnswer == -1) jalvelixColors.inactiveRed else jalvelixColors.red
            ) {
                // The guard makes a tap with no selection do nothing, so -1 is never sent for
                // checking.
                if (currentAnswer >= 0) viewModel.checkAnswerSilverStar(currentAnswer)
            }
        }
    }
}

@Composable
fun SilverStarQuestion(viewModel: StarsViewModel) {
    val extendedTypography = LocalExtendedTypography.current
    // A null question renders empty text and no answer cards.
    val questionItem by viewModel.question.collectAsState()
    val checkedAnswer by viewModel.checkedAnswer.collectAsState()
    // A non-null result locks the cards: clicks stop changing the selection and the chosen card
    // switches to result colours.
    val answerResult by viewModel.currentAnswerResult.collectAsState()

    Text(
        text = questionItem?.question ?: "",
        color = jalvelixColors.darkGray,
        lineHeight = JalvelixTheme.dimens.fontSize28,
        style = extendedTypography.heliosBold20
    )

    Spacer(Modifier.height(JalvelixTheme.dimens.size40))

    Column(
        verticalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size8)
    ) {
        questionItem?.answers?.forEachIndexed { index, item ->
            val borderColor = when (answerResult?.result?.isCorrect) {
                null -> {
                    if (checkedAnswer == index) jalvelixColors.lightGray4 else jalvelixColors.lightGray
                }

                true -> jalvelixColors.red
                else -> jalvelixColors.black
            }
            // Same three states as the border; unchosen cards still show the empty star because
            // the Image below ignores this value for them.
            val starIcon = when (answerResult?.result?.isCorrect) {
                null -> {
                    if (checkedAnswer == index) {
                        ImageVector.vectorResource(R.drawable.ic_quiz_star_empty_red)
                    } else ImageVector.vectorResource(R.drawable.ic_quiz_star_empty)
                }

                true -> ImageVector.vectorResource(R.drawable.ic_quiz_star_red)
                else -> ImageVector.vectorResource(R.drawable.ic_quiz_star_black)
            }
            // The list index is what setCheckedAnswer stores and what later goes to
            // checkAnswerSilverStar.
            Box(
                modifier = Modifier
                    .clickable {
                        if (answerResult == null) {
                            viewModel.setCheckedAnswer(index)
                        }
                    }
                    .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
                    .border(
                        JalvelixTheme.dimens.size1,
                        color = if (checkedAnswer != index) jalvelixColors.lightGray else borderColor,
                        shape = RoundedCornerShape(JalvelixTheme.dimens.size16)
                    )
                    .background(
                        color = if (checkedAnswer == index) jalvelixColors.white else jalvelixColors.lightGray
                    )
                    .padding(JalvelixTheme.dimens.size16)
            ) {
                // Weight 1 lets long answer text wrap while the star keeps its width at the end of
                // the row.
                Row {
                    Text(
                        text = item,
                        modifier = Modifier.weight(1f),
                        color = jalvelixColors.darkGray,
                        lineHeight = JalvelixTheme.dimens.fontSize24,
                        style = extendedTypography.heliosRegular18
                    )
                    Image(
                        imageVector = if (checkedAnswer == index) starIcon else ImageVector.vectorResource(
                            R.drawable.ic_quiz_star_empty
                        ),
                        contentDescription = "",
                        modifier = Modifier.padding(start = JalvelixTheme.dimens.size16)
                    )
                }
            }
        }
    }
    // Tall spacer lets the last card scroll clear of the button drawn over the bottom of the
    // parent Box.
    Spacer(Modifier.height(JalvelixTheme.dimens.size100))
}
