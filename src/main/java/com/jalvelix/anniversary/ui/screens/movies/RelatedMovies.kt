// Written from its caller (SingleMovieScreen): the related films under a single film, and a button to the films list.
package com.jalvelix.anniversary.ui.screens.movies

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.MovieItem
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.components.RecommendedContent
import com.jalvelix.anniversary.ui.components.RedTitleBig
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.utils.isTablet

/**
 * Tapping a related film only changes the current film; SingleMovieContent reloads and scrolls to
 * the top when it changes.
 */
@Composable
fun RelatedMovies(
    typography: ExtendedTypography,
    onLaunchMoviesScreen: () -> Unit,
    relatedMovies: State<ApiResult<List<MovieItem>>>,
    viewModel: MoviesViewModel,
) {
    WhiteContentBox {
        val result = relatedMovies.value
        if (result is ApiResult.Success && result.result.isNotEmpty()) {
            RedTitleBig(typography, stringResource(R.string.movies))
            RecommendedContent(
                items = result.result,
                itemContent = { movie ->
                    MovieItem(movie) { movieId -> viewModel.setCurrentMovie(movieId) }
                },
                columns = if (isTablet()) 3 else 1
            )
            Spacer(Modifier.height(JalvelixTheme.dimens.size16))
        }
        NavigationButtonWithoutHorizontalPaddings(
            name = stringResource(R.string.all_movies),
            onLaunchCallback = onLaunchMoviesScreen
        )
    }
}
