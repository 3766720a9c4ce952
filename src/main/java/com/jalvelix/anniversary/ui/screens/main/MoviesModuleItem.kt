/*
 * Places the movies module as a lazy-list item, forwarding the navigation callbacks and the movies
 * view model unchanged. On a load error the callback writes false to shouldRequestMoviesData, so
 * the module receives false on the next recomposition, and the main view model adds MOVIES to its
 * unloaded list.
 */
package com.jalvelix.anniversary.ui.screens.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.jalvelix.anniversary.domain.models.MainScreenModule
import com.jalvelix.anniversary.ui.screens.movies.MoviesViewModel
import com.jalvelix.anniversary.ui.theme.ExtendedTypography

/**
 * The refresh flag and the MainViewModel are shared with the main screen. Here only the error
 * callback writes to the flag.
 */
@Composable
internal fun LazyItemScope.MoviesModuleItem(
    typography: ExtendedTypography,
    onLaunchMoviesScreen: () -> Unit,
    moviesViewModel: MoviesViewModel,
    onLaunchSingleMovieScreen: () -> Unit,
    shouldRequestNewsData: MutableState<Boolean>,
    viewModel: MainViewModel,
    shouldRequestMoviesData: MutableState<Boolean>
) {
    // The module gets the value of shouldRequestMoviesData, which markDataAsUnloaded resets.
    MoviesModule(
        typography = typography,
        onLaunchMoviesScreen = onLaunchMoviesScreen,
        isNeedRefresh = shouldRequestMoviesData.value,
        viewModel = moviesViewModel,
        onLaunchSingleMovieScreen = onLaunchSingleMovieScreen,
        isGetError = {
            shouldRequestMoviesData.value = false
            viewModel.addScreenToUnloadedList(MainScreenModule.MOVIES)
        }
    )
}
