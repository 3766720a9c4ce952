// Written from its caller (SingleMovieScreen): the film's details in a white box, with SingleMovieDetailsSlot as the box's content.
package com.jalvelix.anniversary.ui.screens.movies

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SingleMovieItem
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.theme.ExtendedTypography

@Composable
fun SingleMovieInfo(
    viewModel: MoviesViewModel,
    singleMovie: State<ApiResult<SingleMovieItem>>,
    typography: ExtendedTypography,
    showDialog: MutableState<Boolean>,
) {
    // The slot is called inside a composable lambda: passed as the lambda itself it has no
    // composable invoke for the box to call.
    WhiteContentBox { SingleMovieDetailsSlot(viewModel, singleMovie, typography, showDialog)() }
}
