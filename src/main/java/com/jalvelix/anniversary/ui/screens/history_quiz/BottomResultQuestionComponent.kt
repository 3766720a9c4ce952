/*
 * Draws a panel with rounded top corners offering related quizzes after a history quiz result. The
 * related quizzes are read from the view model's state and shown through MainScreenPager, one card
 * per quiz. Tapping a card stores that quiz's id in the view model, asks it to load the quiz, then
 * runs the close callback handed down from the panel.
 */
package com.jalvelix.anniversary.ui.screens.history_quiz

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.jalvelix.anniversary.domain.models.HistoricalQuizItem
import com.jalvelix.anniversary.ui.components.MainScreenPager
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun BottomResultQuestionComponent(
    typography: ExtendedTypography,
    viewModel: HistoryQuizViewModel,
    onCloseDialogScreen: () -> Unit
) {
    // collectAsState is called with no initial value, so relatedQuiz is a StateFlow. Each new list
    // it emits recomposes the panel and the pager.
    val relatedQuiz = viewModel.relatedQuiz.collectAsState().value
    // Border and clip share the same top-rounded shape, so the white background stops at the
    // outlined corners. The padding has no end inset, so the pager runs to the right edge.
    Column(
        modifier = Modifier
            .fillMaxWidth().border(
            JalvelixTheme.dimens.size1,
            jalvelixColors.lightGray,
            RoundedCornerShape(
                topEnd = JalvelixTheme.dimens.size20,
                topStart = JalvelixTheme.dimens.size20
            )
        ).clip(
                RoundedCornerShape(
                    topEnd = JalvelixTheme.dimens.size20,
                    topStart = JalvelixTheme.dimens.size20
                )
            )
            .background(jalvelixColors.white)
            .padding(
                start = JalvelixTheme.dimens.size16,
                top = JalvelixTheme.dimens.size16,
                bottom = JalvelixTheme.dimens.size16
            )
    ) {
        // The end padding here offsets the start padding the Column adds, so the centred title is
        // not shifted right.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = JalvelixTheme.dimens.size16),
            text = "ЕЩЁ ТЕСТЫ",
            color = jalvelixColors.darkGray,
            style = typography.bastion20,
            lineHeight = JalvelixTheme.dimens.fontSize24,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
        // An empty lambda goes to isNeedAddItemsToList, so nothing runs when MainScreenPager calls
        // it. The pager shows only the list the view model already holds.
        MainScreenPager(
            relatedQuiz,
            itemWidth = JalvelixTheme.dimens.size240,
            itemsSpacing = JalvelixTheme.dimens.size8,
            isNeedAddItemsToList = { }
        ) { relatedTest ->
            ResultRelatedTestItem(typography, viewModel, relatedTest) {
                // The item's close request is forwarded unchanged to the caller of the panel.
                onCloseDialogScreen()
            }
        }
    }
}

/**
 * Shows one related quiz as a fixed-height card with its difficulty and title.
 */
@Composable
fun ResultRelatedTestItem(
    typography: ExtendedTypography,
    viewModel: HistoryQuizViewModel,
    quizItem: HistoricalQuizItem,
    onCloseDialogScreen: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(JalvelixTheme.dimens.size100)
            .clip(RoundedCornerShape(JalvelixTheme.dimens.size10))
            .background(jalvelixColors.lightGray)
            .border(
                JalvelixTheme.dimens.size1,
                jalvelixColors.gray3,
                RoundedCornerShape(JalvelixTheme.dimens.size16)
            )
            .padding(JalvelixTheme.dimens.size16)
            .clickable {
                // getSingleHistoryQuiz is called without an id, so the selected id is stored
                // before it runs.
                viewModel.setCurrentQuiz(quizItem.id)
                viewModel.getSingleHistoryQuiz()
                // The dialog closes only after both view model calls have been made.
                onCloseDialogScreen()
            },
    ) {
        // For example, difficulty 7 reads "Сложность: 7/10".
        Text(
            text = "Сложность: ${quizItem.difficulty}/10",
            color = jalvelixColors.darkGray,
            style = typography.heliosRegular16,
            lineHeight = JalvelixTheme.dimens.fontSize20

        )
        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))
        // Titles longer than two lines end in an ellipsis so they fit the fixed card height.
        Text(
            text = quizItem.name,
            color = jalvelixColors.red,
            style = typography.bastion20,
            lineHeight = JalvelixTheme.dimens.fontSize24,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}
