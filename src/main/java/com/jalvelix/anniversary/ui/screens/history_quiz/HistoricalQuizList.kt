/*
 * Shows history quiz entries as a paginated list by passing the snapshot list and view model to
 * PaginatedList, which draws each entry with HistoricalQuizItem. Clicks and error retries go back
 * to the caller's callbacks.
 */
package com.jalvelix.anniversary.ui.screens.history_quiz

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.jalvelix.anniversary.domain.models.HistoricalQuizItem
import com.jalvelix.anniversary.ui.helpers.pagination.PaginatedList
import com.jalvelix.anniversary.ui.utils.isTablet

/**
 * The Int from HistoricalQuizItem's onClickItem is forwarded unchanged to
 * onLaunchSingleHistoricalQuizScreen.
 */
@Composable
fun HistoricalQuizList(
    quizList: SnapshotStateList<HistoricalQuizItem>,
    viewModel: HistoryQuizViewModel,
    onClickErrorButton: () -> Unit,
    onLaunchSingleHistoricalQuizScreen: (Int) -> Unit,
) {
    PaginatedList(
        items = quizList,
        viewModel = viewModel,
        // Three columns on tablets, a single column on phones
        chunkSize = if (isTablet()) 3 else 1,
        itemContent = { quizItem ->
            HistoricalQuizItem(
                quizItem = quizItem,
                onClickItem = { onLaunchSingleHistoricalQuizScreen(it) },
            )
        },
        onRetry = { onClickErrorButton() },
    )
}
