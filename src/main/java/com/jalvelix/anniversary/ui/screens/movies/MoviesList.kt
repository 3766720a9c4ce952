/*
 * Shows a paginated list of movie cards, passing the list, view model and retry callback to
 * PaginatedList and drawing each entry with MovieItem.
 */
package com.jalvelix.anniversary.ui.screens.movies

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.jalvelix.anniversary.domain.models.MovieItem
import com.jalvelix.anniversary.ui.helpers.pagination.PaginatedList
import com.jalvelix.anniversary.ui.utils.isTablet

@Composable
fun MoviesList(
    movies: SnapshotStateList<MovieItem>,
    viewModel: MoviesViewModel,
    onClickErrorButton: () -> Unit,
    onLaunchSingleMovieScreen: (Int) -> Unit,
) {
    // Tablets get three cards per row and other devices get one, and this count goes to
    // PaginatedList as chunkSize.
    val columns = if (isTablet()) 3 else 1
    PaginatedList(
        items = movies,
        viewModel = viewModel,
        chunkSize = columns,
        itemContent = { movieItem -> MovieItem(movieItem, onLaunchSingleMovieScreen) },
        onRetry = onClickErrorButton
    )
}
