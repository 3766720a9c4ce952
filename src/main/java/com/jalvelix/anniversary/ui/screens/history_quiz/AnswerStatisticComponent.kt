/*
 * Draws quiz answer results as rows of star icons, one per entry in a list of nullable booleans,
 * where null means unanswered, true means correct and false means wrong. Three composables share
 * the same star mapping and light-gray rounded background: a plain single row, a row followed by a
 * summary text, and a wrapping multi-row grid that outlines the selected question. Each one reads
 * the list only during composition, so the caller must pass a fresh list to trigger an update.
 */
package com.jalvelix.anniversary.ui.screens.history_quiz

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun AnswerStatisticComponent(
    answersResult: List<Boolean?>,
) {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
            .background(jalvelixColors.lightGray)
            .padding(horizontal = JalvelixTheme.dimens.size12, vertical = JalvelixTheme.dimens.size10),
        horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size4),
        verticalAlignment = Alignment.Top
    ) {
        // Stars appear in list order, so the star at position i is question i; an empty list draws
        // only the padded background.
        answersResult.forEach {
            val icon = when (it) {
                null -> R.drawable.ic_quiz_star_empty
                true -> R.drawable.ic_quiz_star_red
                false -> R.drawable.ic_quiz_star_black
            }
            Image(imageVector = ImageVector.vectorResource(icon), contentDescription = "")
        }
    }
}

@Composable
fun AnswerStatisticComponentWithText(
    typography: ExtendedTypography,
    answersResult: List<Boolean?>,
) {
    // Unanswered entries are the nulls, so this is the count of true and false entries. For
    // example, [true, null, false] gives 3 - 1 = 2.
    val answeredCount = answersResult.size - answersResult.count { it == null }
    val correctCount = answersResult.count { it == true }

    // The cases are checked in order. With no answers, the text shows the total number of
    // questions. With some but not all answered, it shows answered over total. Only when every
    // entry is non-null does it show correct over total, so [true, false, true] gives 2 / 3.
    val statisticText = when {
        answeredCount == 0 -> "Вопросов: ${answersResult.size}"
        answersResult.contains(null) && answersResult.any { it != null } -> "Ответили: $answeredCount / ${answersResult.size}"
        else -> "Верно: $correctCount / ${answersResult.size}"
    }

    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
                .background(jalvelixColors.lightGray)
                .padding(
                    horizontal = JalvelixTheme.dimens.size12,
                    vertical = JalvelixTheme.dimens.size10
                ),
            horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size4),
            verticalAlignment = Alignment.Top
        ) {
            answersResult.forEach {
                val icon = when (it) {
                    null -> R.drawable.ic_quiz_star_empty
                    true -> R.drawable.ic_quiz_star_red
                    false -> R.drawable.ic_quiz_star_black
                }
                Image(imageVector = ImageVector.vectorResource(icon), contentDescription = "")
            }
        }

        // The weighted spacer takes all leftover width, so the star row stays at the start and the
        // text is pushed to the end.
        Spacer(modifier = Modifier.weight(1f))

        Text(text = statisticText, color = jalvelixColors.darkGray, style = typography.heliosRegular12)
    }
}

@Composable
fun AnswerQuizStatisticComponent(
    answersResult: List<Boolean?>,
    selectedIndex: Int
) {
    // Number of stars per row that fit into the screen width
    val columns =
        ((LocalConfiguration.current.screenWidthDp.dp - JalvelixTheme.dimens.size100) / JalvelixTheme.dimens.size32).toInt()
    // Every row holds exactly columns entries except possibly the last, which holds the remainder.
    val rows = answersResult.chunked(columns)
    Row(verticalAlignment = Alignment.Top) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(JalvelixTheme.dimens.size32))
                .background(jalvelixColors.lightGray)
                .padding(horizontal = JalvelixTheme.dimens.size12, vertical = JalvelixTheme.dimens.size10),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            rows.forEachIndexed { rowIndex, rowList ->
                Row(
                    modifier = Modifier.wrapContentWidth(),
                    horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size4),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    rowList.forEachIndexed { index, it ->
                        val icon = when (it) {
                            null -> R.drawable.ic_quiz_star_empty
                            true -> R.drawable.ic_quiz_star_red
                            false -> R.drawable.ic_quiz_star_black
                        }
                        Box(
                            modifier = Modifier
                                .border(
                                    width = JalvelixTheme.dimens.size1,
                                    color = if (selectedIndex == rowIndex * columns + index) jalvelixColors.darkGray else jalvelixColors.lightGray,
                                    CircleShape
                                )
                                .clip(CircleShape)
                                .padding(JalvelixTheme.dimens.size6),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Image(
                                imageVector = ImageVector.vectorResource(icon),
                                contentDescription = "",
                                modifier = Modifier.align(Alignment.Center)
                            )
                        }
                    }
                }
            }
        }
        // The zero-height weighted spacer fills the remaining width, so the star column wraps its
        // content at the start instead of stretching.
        Spacer(modifier = Modifier
            .height(JalvelixTheme.dimens.size0)
            .weight(1f))
    }
}
