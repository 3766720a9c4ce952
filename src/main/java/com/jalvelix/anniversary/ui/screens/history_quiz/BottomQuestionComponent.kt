/*
 * Renders the bottom panel of the history quiz, with a top-rounded bordered white card whose
 * content depends on whether the current question has been answered. It observes two view-model
 * flows: the selected answer and the result for the current answer. While no result exists it
 * shows a check button that submits the selection; once a result arrives it shows an icon, the
 * HTML feedback message and a button that advances to the next question.
 */
package com.jalvelix.anniversary.ui.screens.history_quiz

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.helpers.htmlHandler.HtmlBlock
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun BottomQuestionComponent(typography: ExtendedTypography, viewModel: HistoryQuizViewModel) {
    // Collecting both flows as state makes the panel recompose whenever the selection or the
    // result changes.
    val checkedAnswer = viewModel.checkedAnswer.collectAsState()
    val currentAnswerResult = viewModel.currentAnswerResult.collectAsState()

    // Passing two sizes to RoundedCornerShape rounds only the top corners. The background comes
    // after the clip, so it is cut to that shape, and the padding comes last, so it sits inside
    // the white area.
    val modifier = Modifier
        .border(
            width = JalvelixTheme.dimens.size1,
            color = jalvelixColors.lightGray,
            shape = RoundedCornerShape(JalvelixTheme.dimens.size20, JalvelixTheme.dimens.size20),
        )
        .clip(
            RoundedCornerShape(JalvelixTheme.dimens.size20, JalvelixTheme.dimens.size20)
        )
        .background(color = jalvelixColors.white)
        .padding(JalvelixTheme.dimens.size16)
    return Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null result means the current question has not been checked yet.
        when (currentAnswerResult.value) {
            null -> {
                NavigationButtonWithoutHorizontalPaddings("ПРОВЕРИТЬ") {
                    Log.d("MyLog", "checkedAnswer.value = ${checkedAnswer.value}")
                    viewModel.sendAnswer(checkedAnswer.value)
                }
            }

            else -> {
                // If the result or its flag is missing, the answer counts as incorrect and the
                // book icon is shown.
                val isCorrect = currentAnswerResult.value?.result?.isCorrect ?: false
                val iconRes =
                    if (isCorrect) R.drawable.ic_quiz_star_red else R.drawable.ic_quiz_book
                val icon = ImageVector.vectorResource(iconRes)
                Image(imageVector = icon, contentDescription = "")
                Spacer(Modifier.height(JalvelixTheme.dimens.size8))
                // A missing message renders as an empty HTML block.
                val text = currentAnswerResult.value?.result?.message ?: ""
                HtmlBlock(text, typography)
                Spacer(Modifier.height(JalvelixTheme.dimens.size24))
                // The panel goes back to the check button only once the view model's result
                // becomes null again.
                NavigationButtonWithoutHorizontalPaddings("ДАЛЬШЕ") {
                    viewModel.setNextQuestion()
                }
            }
        }
    }
}
