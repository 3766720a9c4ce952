/*
 * Shows the letter feed by passing the snapshot list and view model to PaginatedList and drawing
 * each entry with LetterItem. Tapping a card forwards its id to onLaunchSingleLetterScreen.
 */
package com.jalvelix.anniversary.ui.screens.letters

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.jalvelix.anniversary.domain.models.LetterItem
import com.jalvelix.anniversary.ui.helpers.pagination.PaginatedList
import com.jalvelix.anniversary.ui.utils.isTablet

@Composable
fun LetterList(
    letters: SnapshotStateList<LetterItem>,
    viewModel: LettersViewModel,
    onClickErrorButton: () -> Unit,
    onLaunchSingleLetterScreen: (Int) -> Unit
) {
    // The chunk size is three on tablets and one otherwise, and onClickErrorButton is given to the
    // list as its retry action.
    PaginatedList(
        items = letters,
        viewModel = viewModel,
        chunkSize = if (isTablet()) 3 else 1,
        itemContent = { letter ->
            LetterItem(
                letterItem = letter,
                onClickLetterItem = onLaunchSingleLetterScreen
            )
        },
        onRetry = onClickErrorButton
    )
}
