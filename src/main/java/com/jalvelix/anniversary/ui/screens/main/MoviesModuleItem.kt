package com.jalvelix.anniversary.ui.screens.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.jalvelix.anniversary.domain.models.MainScreenModule
import com.jalvelix.anniversary.ui.screens.movies.MoviesViewModel
import com.jalvelix.anniversary.ui.theme.ExtendedTypography

@Composable
internal fun LazyItemScope.MoviesModuleItem(
    typography: ExtendedTypography,
    onLaunchMoviesScreen: () -> Unit,
    moviesViewModel: com.jalvelix.anniversary.ui.screens.movies.MoviesViewModel,
    onLaunchSingleMovieScreen: () -> Unit,
    shouldRequestNewsData: MutableState<Boolean>,
    viewModel: MainViewModel,
    shouldRequestMoviesData: MutableState<Boolean>
) {
    // The module gets the value of shouldRequestNewsData, but markDataAsUnloaded resets
    // shouldRequestMoviesData.
    MoviesModule(
        typography = typography,
        onLaunchMoviesScreen = onLaunchMoviesScreen,
        shouldRequestNewsData = shouldRequestNewsData.value,
        moviesViewModel = moviesViewModel,
        onLaunchSingleMovieScreen = onLaunchSingleMovieScreen,
        markDataAsUnloaded = {
            shouldRequestMoviesData.value = false
            viewModel.addScreenToUnloadedList(MainScreenModule.MOVIES)
        }
    )
}
