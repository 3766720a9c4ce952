/*
 * Draws the quiz result screen from the view model's state flows and lists follow-up material.
 * ResultQuizComponent reads the quiz request state and the per-question results. It counts the
 * right answers, picks a closing message from their share, and renders one RecommendedTestItem per
 * recommended entry. Content appears only once the quiz request reaches Success. Each item card
 * turns its type key into a Russian label for display, but hands the raw type key and id to
 * onItemClick.
 */
package com.jalvelix.anniversary.ui.screens.history_quiz

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.jalvelix.anniversary.domain.models.QuizRecommendedItem
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.ui.components.ImageWithAspectRatio
import com.jalvelix.anniversary.ui.components.RedTitleExtraBig
import com.jalvelix.anniversary.ui.components.WhiteContentBoxWithNotRoundTopCorners
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun ResultQuizComponent(
    viewModel: HistoryQuizViewModel,
    typography: ExtendedTypography,
    onItemClick: (itemType: String, itemId: Int) -> Unit
) {
    val currentQuestion = viewModel.currentQuestion.collectAsState().value
    // Collecting here makes the screen recompose whenever the view model publishes a new results
    // collection.
    val allQuestionResult = viewModel.allQuestionResult.collectAsState().value
    // questionCount counts every entry, while rightAnswerCount counts only entries equal to true.
    // For example, [true, false, true] gives 2 right out of 3.
    val questionCount = allQuestionResult.count()
    val rightAnswerCount = allQuestionResult.count { it == true }
    // The State object is kept rather than its value and is read inside the when below, so a later
    // emission such as Loading turning into Success redraws the box.
    val quiz = viewModel.singleQuiz.collectAsState()
    WhiteContentBoxWithNotRoundTopCorners {
        // The Loading and Error branches draw nothing, so the white box stays empty until the
        // request succeeds.
        when (val quizResult = quiz.value) {
            is ApiResult.Loading -> {}
            is ApiResult.Success -> {
                // This shadows the outer quiz State with the loaded quiz model for the rest of the
                // branch.
                val quiz = quizResult.result
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size64))
                    Text(
                        text = "Поздравляем! Вы прошли тест",
                        modifier = Modifier.fillMaxWidth(),
                        color = jalvelixColors.darkGray,
                        textAlign = TextAlign.Center,
                        lineHeight = JalvelixTheme.dimens.fontSize20,
                        style = typography.heliosRegular16
                    )
                    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))
                    // A null quiz name shows an empty title instead of failing.
                    RedTitleExtraBig(typography, quiz.name ?: "")
                    // The statistic component receives the same results collection that the counts
                    // above come from.
                    AnswerStatisticComponent(answersResult = allQuestionResult)
                    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
                    Text(
                        text = "Пройдено: $rightAnswerCount из $questionCount",
                        color = jalvelixColors.darkGray2,
                        lineHeight = JalvelixTheme.dimens.fontSize20,
                        style = typography.heliosRegular16
                    )
                    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size12))
                    // Closing message chosen by the share of right answers
                    val text = if (questionCount == 0) "" else {
                        // The zero-question guard keeps the code from dividing by zero. The
                        // zero-right shortcut returns the same text as the lowest band.
                        if (rightAnswerCount == 0) {
                            "У вас впереди много открытий!"
                        } else {
                            val rightAnswerPercentage =
                                (rightAnswerCount.toDouble() / questionCount)
                            // The ranges share their end points, and when takes the first match,
                            // so each boundary goes to the lower band. For example, 3 of 5 is 0.6
                            // and gets the first message, 4 of 5 is 0.8 and gets the second, and 9
                            // of 10 gets the third. Math.nextDown(1.0) keeps a perfect score out
                            // of the third band.
                            when (rightAnswerPercentage) {
                                in 0.0..0.60 -> "У вас впереди много открытий!"
                                in 0.60..0.80 -> {
                                    "Некоторые события\nнужно освежить в памяти"
                                }

                                in 0.80..Math.nextDown(1.0) -> {
                                    "Вы почти все знаете!"
                                }

                                // This matches only when every counted answer is right, such as 10
                                // of 10.
                                1.0 -> {
                                    "Вы настоящий знаток!"
                                }

                                else -> ""
                            }
                        }
                    }
                    Text(
                        text = text,
                        color = jalvelixColors.darkGray,
                        textAlign = TextAlign.Center,
                        lineHeight = JalvelixTheme.dimens.fontSize20,
                        style = typography.heliosRegular16
                    )
                    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size40))
                    Text(
                        text = "Узнайте больше о темах теста",
                        color = jalvelixColors.darkGray,
                        textAlign = TextAlign.Center,
                        lineHeight = JalvelixTheme.dimens.fontSize28,
                        style = typography.heliosBold20
                    )
                    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
                    // Cards appear in the order of the recommended list, each followed by its own
                    // spacer.
                    quiz.recommended.forEach {
                        RecommendedTestItem(typography, it, onItemClick)
                    }
                }
            }

            is ApiResult.Error -> {

            }
        }

    }
}

@Composable
fun RecommendedTestItem(
    typography: ExtendedTypography,
    item: QuizRecommendedItem,
    onItemClick: (itemType: String, itemId: Int) -> Unit
) {
    // An unknown type key gives an empty label line. The click still forwards the unchanged key.
    val itemType = when (item.type) {
        "chronicle" -> "Хроника"
        "movie" -> "Фильмы"
        "news" -> "Новости"
        "parades" -> "Парады"
        "events" -> "Акции"
        "key-event" -> "Ключевые события"
        "city-glory" -> "Города славы"
        "city-hero" -> "Города - герои"
        "europe-liberation" -> "Освобождение Европы"
        else -> ""
    }
    Row(
        modifier = Modifier
            .clickable {
                // The raw type key is sent, not the display label, so the receiver must handle the
                // keys listed above.
                onItemClick(item.type, item.id)
            }
            .fillMaxWidth()
            .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
            .background(jalvelixColors.lightGray)
            .padding(JalvelixTheme.dimens.size16),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the text column whatever width is left after the spacer and the
        // fixed-width image. heightIn caps how tall the text can grow.
        Column(
            modifier = Modifier
                .weight(1f)
                .heightIn(max = JalvelixTheme.dimens.size240),
        ) {
            Text(
                text = itemType,
                modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size8),
                color = jalvelixColors.darkGray,
                lineHeight = JalvelixTheme.dimens.fontSize16,
                style = typography.heliosRegular12
            )
            Text(
                text = item.name,
                modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size16),
                color = jalvelixColors.red,
                lineHeight = JalvelixTheme.dimens.fontSize24,
                style = typography.bastion20
            )
            // No maxLines is set, so the ellipsis only appears when the column's height cap cuts
            // the description short.
            Text(
                text = item.description,
                modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size8),
                color = jalvelixColors.darkGray,
                overflow = TextOverflow.Ellipsis,
                lineHeight = JalvelixTheme.dimens.fontSize16,
                style = typography.heliosRegular12
            )
        }
        Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size8))
        // The small thumbnail variant is shown at a fixed width, with its own rounded clip and
        // pinned to the top of the row.
        ImageWithAspectRatio(
            item.thumb.sm,
            modifier = Modifier
                .width(JalvelixTheme.dimens.size162)
                .clip(RoundedCornerShape(JalvelixTheme.dimens.size10))
                .align(Alignment.Top)
        ) {}
    }
    // This spacer is emitted into the caller's Column after the row, which puts the gap between
    // consecutive cards.
    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))
}
