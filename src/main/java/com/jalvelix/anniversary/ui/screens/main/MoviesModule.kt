/*
 * Shows the main screen's movies section, reading items and loading state from MoviesViewModel and
 * drawing nothing until the list has at least one movie. Loading is triggered on first composition
 * and whenever the refresh flag turns true, and a move to the error state is reported to the
 * caller. Choosing a movie stores it in the view model before the navigation callback runs.
 */
package com.jalvelix.anniversary.ui.screens.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.PaginationState
import com.jalvelix.anniversary.ui.components.MainScreenPager
import com.jalvelix.anniversary.ui.components.ModuleTitleWithTransition
import com.jalvelix.anniversary.ui.components.WhiteContentBoxWithoutRightPadding
import com.jalvelix.anniversary.ui.screens.movies.MoviesViewModel
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme

@Composable
fun MoviesModule(
    typography: ExtendedTypography,
    onLaunchMoviesScreen: () -> Unit,
    isNeedRefresh: Boolean,
    viewModel: MoviesViewModel,
    onLaunchSingleMovieScreen: () -> Unit,
    isGetError: () -> Unit
) {
    val movieList = viewModel.items
    val listState = viewModel.listState
    // Keyed on the state, so the callback fires once each time the state changes to ERROR, not on
    // every recomposition.
    LaunchedEffect(listState) {
        if (listState == PaginationState.ERROR) {
            isGetError()
        }
    }
    // Restarts only when the flag changes; a change to false loads nothing.
    LaunchedEffect(isNeedRefresh) {
        if (isNeedRefresh) {
            viewModel.getMovieList()
        }
    }
    // Initial load when the module first enters the composition
    LaunchedEffect(Unit) {
        viewModel.getMovieList()
    }

    // An empty list hides the title, pager and trailing spacer together.
    if (movieList.isNotEmpty()) {
        WhiteContentBoxWithoutRightPadding {
            ModuleTitleWithTransition(
                typography = typography,
                title = stringResource(id = R.string.movies),
                contentDescription = stringResource(id = R.string.switch_to_movie_screen),
                onClick = onLaunchMoviesScreen
            )
            MainScreenPager(
                itemList = movieList,
                itemWidth = JalvelixTheme.dimens.size296,
                itemsSpacing = JalvelixTheme.dimens.size8,
                isNeedAddItemsToList = { viewModel.getMovieList() },
                itemContent = { movie ->
                    MainMovieItem(
                        movieItem = movie,
                        onClickMovieItem = {
                            viewModel.setCurrentMovie(it)
                            onLaunchSingleMovieScreen()
                        }
                    )
                }
            )
        }
        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
    }
}
