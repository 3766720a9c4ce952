/*
 * Renders one history quiz as an item in a lazy list, with content that depends on the current
 * state of a quiz API result. The caller builds the class with the view model, the typography, the
 * observed result state and a navigation callback, then calls the instance with a LazyItemScope.
 * On success it passes the quiz's related items and answers to the view model during composition.
 * It then shows the title, answer statistics, the HTML description, a launch button and a
 * thumbnail. Loading shows a progress indicator, and an error leaves the white box empty.
 */
package com.jalvelix.anniversary.ui.screens.history_quiz

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SingleHistoricalQuizItem
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.components.RoundProgressBar
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.helpers.htmlHandler.HtmlBlock
import com.jalvelix.anniversary.ui.helpers.htmlHandler.symbolsReplace
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

class SingleHistoryQuizItemContent(
    private val viewModel: HistoryQuizViewModel,
    private val typography: ExtendedTypography,
    private val singleQuizApiResult: State<ApiResult<SingleHistoricalQuizItem>>,
    private val onLaunchQuestionScreen: () -> Unit
) {
    /**
     * Because this is an operator invoke, the instance can be called like a composable function,
     * as content(scope), which keeps its constructor dependencies out of each call.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        with(scope) {
            WhiteContentBox {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Reading value from the State during composition subscribes this block, so
                    // each new ApiResult recomposes it and may switch branches.
                    when (val singleQuizResult = singleQuizApiResult.value) {
                        is ApiResult.Error -> {

                        }

                        is ApiResult.Loading -> {
                            RoundProgressBar()
                        }

                        is ApiResult.Success -> {
                            val quiz = singleQuizResult.result
                            // These setters run on every recomposition of the Success branch, not
                            // only once. The view model must therefore tolerate being given the
                            // same related items and answers many times.
                            viewModel.setRelatedQuiz(quiz.related)
                            viewModel.setAllQuestionResult(quiz.answers)
                            // The quiz counts as fully answered only when no entry is null. For
                            // example, answers [a, null] gives false. An empty answers list gives
                            // true, because all returns true when there are no elements.
                            val isAllAnswered = quiz.answers.all { it != null }
                            Log.d("MyLog", "singleQuiz answers = ${quiz.answers}")
                            Text(
                                text = quiz.name.symbolsReplace(),
                                modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size24),
                                style = typography.bastion32,
                                color = jalvelixColors.red
                            )
                            AnswerStatisticComponentWithText(
                                typography,
                                quiz.answers
                            )
                            Spacer(Modifier.height(JalvelixTheme.dimens.size24))
                            HtmlBlock(quiz.description, typography)
                            Spacer(Modifier.height(JalvelixTheme.dimens.size24))
                            // On click, the button first asks the view model to check and load the
                            // questions for this quiz id and then navigates. The flag it passes is
                            // isAllAnswered as computed at the last composition.
                            NavigationButtonWithoutHorizontalPaddings(
                                "ПРОЙТИ ТЕСТ",
                                onLaunchCallback = {
                                    viewModel.checkAndGetQuestions(quiz.id, isAllAnswered)
                                    onLaunchQuestionScreen()
                                }
                            )
                            Spacer(Modifier.height(JalvelixTheme.dimens.size24))
                            ImageWithPreloader(
                                imageUrl = quiz.thumb.sm,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(JalvelixTheme.dimens.size200)
                                    .clip(shape = RoundedCornerShape(JalvelixTheme.dimens.size16))
                            )
                        }
                    }
                }
            }
            // This spacer sits outside the white box, so it separates this item from the next one
            // in every state, including loading and error.
            Spacer(Modifier.height(JalvelixTheme.dimens.size16))
        }
    }
}
