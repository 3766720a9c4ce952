// RelatedQuizBlock: the single test's related tests and the "all quizzes" button, written from its caller.
package com.jalvelix.anniversary.ui.screens.history_quiz

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.HistoricalQuizItem
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.components.RecommendedContent
import com.jalvelix.anniversary.ui.components.RedTitleExtraBig
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.utils.isTablet

/**
 * A tapped related quiz becomes the current one and is loaded on the same screen; onShowQuiz is
 * the "all quizzes" button.
 */
@Composable
fun RelatedQuizBlock(
    extendedTypography: ExtendedTypography,
    onShowQuiz: () -> Unit,
    relatedQuiz: List<HistoricalQuizItem>,
    viewModel: HistoryQuizViewModel
) {
    // The title, the related list and the button share one white box.
    WhiteContentBox {
        // The title comes from R.string.tests and uses the typography passed in, not the theme
        // local.
        RedTitleExtraBig(extendedTypography, stringResource(R.string.tests))
        // Three columns on tablets, one on phones. A tap sets the current quiz before asking for
        // the load, so swapping the two calls would request a load before the id changes.
        RecommendedContent(
            items = relatedQuiz,
            itemContent = { quiz ->
                HistoricalQuizItem(
                    quizItem = quiz,
                    onClickItem = { id ->
                        viewModel.setCurrentQuiz(id)
                        viewModel.getSingleHistoryQuiz()
                    }
                )
            },
            columns = if (isTablet()) 3 else 1
        )
        // Separates the last related quiz from the button by 16.
        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
        // Shown whatever relatedQuiz holds, so the list of all quizzes stays reachable even with
        // no related quizzes.
        NavigationButtonWithoutHorizontalPaddings(
            name = stringResource(R.string.all_quiz),
            onLaunchCallback = onShowQuiz
        )
    }
    // Outside the white box, so the 16 gap separates it from whatever the caller draws next.
    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
}
