/*
 * Shows movies in a paginated horizontal row, passing the list and view model to the pagination
 * helper and drawing each entry with MainMovieItem.
 */
package com.jalvelix.anniversary.ui.screens.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.jalvelix.anniversary.domain.models.MovieItem
import com.jalvelix.anniversary.ui.helpers.pagination.PaginatedLazyRow
import com.jalvelix.anniversary.ui.screens.movies.MoviesViewModel
import com.jalvelix.anniversary.ui.utils.isTablet

@Composable
fun MainMovieList(
    movies: SnapshotStateList<MovieItem>,
    viewModel: MoviesViewModel,
    onLaunchSingleMovieScreen: (Int) -> Unit,
) {
    isTablet()
    // Each item's click sends its own movieItem.id, the same id MainMovieItem passes to the
    // callback.
    PaginatedLazyRow(
        movies,
        viewModel,
        chunkSize = 1
    ) { movieItem ->
        MainMovieItem(
            movieItem = movieItem,
            onClickMovieItem = { onLaunchSingleMovieScreen(movieItem.id) }
        )
    }
}
