/*
 * Builds the two result screens of a timed stars quiz, both reading state from flows on
 * StarsQuizViewModel. The in-time screen counts the correct answers and multiplies them by the
 * quiz cost to get points. It then picks a share message and an on-screen verdict from the share
 * of correct answers, and its button hands the share text to shareLink before notifying the view
 * model. The out-of-time screen counts the questions whose answer status is not empty and shows
 * the quiz duration. Both screens use the same layout: a box as tall as its column's intrinsic
 * height, with a shadowed white panel pinned over the bottom of the column.
 */
package com.jalvelix.anniversary.ui.screens.quiz

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.components.SquareGrayButton
import com.jalvelix.anniversary.ui.components.WhiteContentBoxWithNotRoundBottomCorners
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.shareLink

/**
 * Shows the result when the quiz is finished in time: points, correct count, a verdict text and a
 * share button. It reads allQuestionResult and quizInfo from the view model, and every value below
 * is worked out again on each recomposition.
 */
@Composable
fun InTimeResultComponent(viewModel: StarsQuizViewModel, onClickClose: () -> Unit) {
    val context = LocalContext.current

    val typography = LocalExtendedTypography.current
    // collectAsState subscribes this composable to both flows, so an emission on either one
    // recomposes the screen and refreshes the counts and texts.
    val allAnswers = viewModel.allQuestionResult.collectAsState().value
    val quizInfo = viewModel.quizInfo.collectAsState().value
    // Only entries equal to true count as correct, but every entry adds to questionCount.
    val correctAnswer = allAnswers.filter { it == true }.size
    val questionCount = allAnswers.size
    // For example, 7 correct answers with a cost of 10 give 70 points, shown next to the red star.
    val points = correctAnswer * quizInfo.cost

    // These logs run on every recomposition, not once per result.
    Log.d("MyLog", "questionCount = $questionCount")
    Log.d("MyLog", "allAnswers = $allAnswers")
    Log.d("MyLog", "rightAnswerCount = $correctAnswer")

    // An empty answer list yields an empty share text. The zero-correct case gets its own line
    // before any division takes place.
    val shareText = when (questionCount) {
        0 -> ""
        else -> {
            if (correctAnswer == 0) {
                "У вас впереди много открытий!"
            } else {
                // The ratio stays between 0 and 1 because correctAnswer can never exceed
                // questionCount. For example, 7 of 10 gives 0.7, which falls in the 0.49–1.0 band.
                val persentRes = correctAnswer.toFloat() / questionCount
                // The branches are tried in order, so a perfect score takes the first text even
                // though 1.0 also lies in the last range. A ratio on a shared boundary goes to the
                // band listed first.
                when (persentRes) {
                    1f -> "Мой результат в квизе по истории Великой Отечественной войны " +
                            "$correctAnswer из $questionCount! " +
                            "Мои знания на отличном уровне! " +
                            "Приглашаю и вас попробовать свои силы! \n https://quiz.example/stars/?target=quiz \n #Победа80"
                    in 0.0.rangeTo(0.49) -> "Мой результат в квизе по истории Великой Отечественной войны " +
                            "$correctAnswer из $questionCount! " +
                            "Не лучший результат, но есть над чем поработать! " +
                            "Проверьте и вы свои знания! \n https://quiz.example/stars/?target=quiz \n #Победа80"
                    in 0.49.rangeTo(1.0) -> "Мой результат в квизе по истории Великой Отечественной войны " +
                            "$correctAnswer из $questionCount! " +
                            "Неплохой результат, но стоит обновить знания! " +
                            "Вы тоже можете проверить свои знания! \n https://quiz.example/stars/?target=quiz \n #Победа80"
                    else -> ""
                }
            }
        }
    }
    // IntrinsicSize.Min makes the box as tall as the column's content, so fillMaxHeight on the
    // column and BottomStart alignment on the panel work against that height.
    Box(modifier = Modifier.height(IntrinsicSize.Min)) {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(
                    start = JalvelixTheme.dimens.size16,
                    top = JalvelixTheme.dimens.size16,
                    end = JalvelixTheme.dimens.size16,
                    bottom = 0.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The close button is aligned to the end of its row and only calls onClickClose.
            SquareGrayButton(
                iconDrawable = R.drawable.ic_close,
                arrangement = Arrangement.End,
                onClick = onClickClose
            )
            Text(
                text = "Поздравляем!\nНаграда уже у вас!",
                modifier = Modifier.fillMaxWidth(),
                color = jalvelixColors.darkGray,
                textAlign = TextAlign.Center,
                lineHeight = JalvelixTheme.dimens.fontSize20,
                style = typography.heliosRegular16
            )
            Spacer(Modifier.width(JalvelixTheme.dimens.size16))
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The points are shown in red next to the star icon, with a size8 gap between
                // them.
                Text(
                    text = "$points",
                    color = jalvelixColors.red,
                    style = typography.bastion40
                )
                Spacer(Modifier.width(JalvelixTheme.dimens.size8))
                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_quiz_star_empty_red),
                    contentDescription = "",
                    modifier = Modifier.size(JalvelixTheme.dimens.size32)
                )
            }
            Spacer(Modifier.height(JalvelixTheme.dimens.size24))
            // On this screen the first number is the count of correct answers, not the count of
            // questions answered.
            Text(
                text = "Пройдено: $correctAnswer из $questionCount",
                modifier = Modifier.fillMaxWidth(),
                color = jalvelixColors.darkGray2,
                textAlign = TextAlign.Center,
                lineHeight = JalvelixTheme.dimens.fontSize20,
                style = typography.heliosRegular16
            )
            Spacer(Modifier.height(JalvelixTheme.dimens.size12))
            // The bands differ from the share text's bands. For example, 7 of 10 (0.7) falls here
            // in the 0.60–0.80 band.
            val resultText = when (questionCount) {
                0 -> ""
                else -> {
                    if (correctAnswer == 0) {
                        "У вас впереди много открытий!"
                    } else {
                        val persentRes = correctAnswer.toFloat() / questionCount
                        // For example, 6 of 10 gives 0.6f, which matches the end of the first
                        // range and shows the text for many discoveries ahead. 8 of 10 gives 0.8f,
                        // which matches the end of 0.60f..0.80f before the upper band is reached.
                        // 9 of 10 falls in the upper band.
                        when (persentRes) {
                            1f -> "Вы настоящий знаток!"
                            in 0.0f.rangeTo(0.60f) -> "У вас впереди много открытий!"
                            in 0.60f.rangeTo(0.80f) -> "Некоторые события\nнужно освежить в памяти"
                            in 0.80f.rangeTo(1f) -> "Вы почти все знаете!"
                            else -> ""
                        }
                    }
                }
            }
            Text(
                text = resultText,
                modifier = Modifier.fillMaxWidth(),
                color = jalvelixColors.darkGray,
                textAlign = TextAlign.Center,
                lineHeight = JalvelixTheme.dimens.fontSize20,
                style = typography.heliosRegular16
            )
            Spacer(Modifier.height(JalvelixTheme.dimens.size24))
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.logo_splash_screen),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(shape = RoundedCornerShape(JalvelixTheme.dimens.size10))
            )
            // This bottom spacer leaves room so the panel drawn over the lower part of the box
            // does not cover the logo.
            Spacer(Modifier.height(JalvelixTheme.dimens.size80))
        }
        // Pinned to the bottom-left of the box and drawn after the column, so it sits on top of
        // the column. Only its top corners are rounded in the shadow shape.
        WhiteContentBoxWithNotRoundBottomCorners(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .shadow(
                    elevation = JalvelixTheme.dimens.size16,
                    shape = RoundedCornerShape(
                        topStart = JalvelixTheme.dimens.size20,
                        topEnd = JalvelixTheme.dimens.size20
                    )
                ),
        ) {
            NavigationButtonWithoutHorizontalPaddings(
                name = buildString { append("ПОДЕЛИТЬСЯ") }
            ) {
                // On each click the share text goes out first and then shareQuiz is called. With
                // no answers the text is empty but shareQuiz still runs.
                shareLink(context, shareText)
                viewModel.shareQuiz()
            }
        }
    }
}

/**
 * Shows the result when time ran out. Unlike the in-time screen, it works only from quizInfo and
 * counts answers from each question's userAnswerStatus.
 */
@Composable
fun OutTimeResultComponent(viewModel: StarsQuizViewModel, onClickClose: () -> Unit) {
    val typography = LocalExtendedTypography.current
    val quizInfo = viewModel.quizInfo.collectAsState().value

    // duration is printed as-is in the headline, followed by the word for minutes.
    val totalTime = quizInfo.duration
    val questions = quizInfo.questions
    // Each entry is true when the question's status is empty, meaning no answer has been recorded.
    val allAnswers = questions.map { it.userAnswerStatus == "" }
    // passedQuestionCount counts the false entries, that is, the questions with a non-empty
    // status. For example, three questions of which two have a status show "2 из 3".
    val passedQuestionCount = allAnswers.count { !it }
    val questionCount = quizInfo.questions.size

    Box(modifier = Modifier.height(IntrinsicSize.Min)) {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(
                    start = JalvelixTheme.dimens.size16,
                    top = JalvelixTheme.dimens.size16,
                    end = JalvelixTheme.dimens.size16,
                    bottom = 0.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SquareGrayButton(
                iconDrawable = R.drawable.ic_close,
                arrangement = Arrangement.End,
                onClick = onClickClose
            )
            Text(
                text = "К сожалению, время вышло",
                modifier = Modifier.fillMaxWidth(),
                color = jalvelixColors.darkGray,
                textAlign = TextAlign.Center,
                lineHeight = JalvelixTheme.dimens.fontSize20,
                style = typography.heliosRegular16
            )
            Spacer(Modifier.width(JalvelixTheme.dimens.size16))
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The whole string is uppercased, including the unit word.
                Text(
                    text = "$totalTime минут".uppercase(),
                    color = jalvelixColors.red,
                    style = typography.bastion40
                )
            }
            Spacer(Modifier.height(JalvelixTheme.dimens.size24))
            // Unlike the other texts, this one sets neither fillMaxWidth nor a text alignment, so
            // it keeps its own width at the start of the column.
            Text(
                text = "Пройдено: $passedQuestionCount из $questionCount",
                color = jalvelixColors.darkGray2,
                lineHeight = JalvelixTheme.dimens.fontSize20,
                style = typography.heliosRegular16
            )
            Spacer(Modifier.height(JalvelixTheme.dimens.size12))
            Text(
                text = "Следующий квиз — в следующий понедельник!",
                color = jalvelixColors.darkGray,
                textAlign = TextAlign.Center,
                lineHeight = JalvelixTheme.dimens.fontSize20,
                style = typography.heliosRegular16
            )
            // This spacer is taller than the in-time one (size100) and keeps the last text clear
            // of the overlaid bottom panel.
            Spacer(Modifier.height(JalvelixTheme.dimens.size100))
        }
        WhiteContentBoxWithNotRoundBottomCorners(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .shadow(
                    elevation = JalvelixTheme.dimens.size16,
                    shape = RoundedCornerShape(
                        topStart = JalvelixTheme.dimens.size20,
                        topEnd = JalvelixTheme.dimens.size20
                    )
                ),
        ) {
            // The bottom button and the close button both call onClickClose, so either one
            // dismisses the screen the same way.
            NavigationButtonWithoutHorizontalPaddings(
                name = buildString { append("ЯСНО, СПАСИБО") },
                onLaunchCallback = onClickClose
            )
        }
    }
}
