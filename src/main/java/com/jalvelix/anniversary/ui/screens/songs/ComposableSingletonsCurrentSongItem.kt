/*
 * Composable lambdas held as top-level values, so each is built once and reused rather than
 * recreated on every recomposition. One takes a SliderState, fitting a slider's slot parameter,
 * and the other two draw the previous and next track icons inside a row.
 */
package com.jalvelix.anniversary.ui.screens.songs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.theme.JalvelixTheme

/**
 * Ignores the slider state and only lays out a spacer of the theme's size0 dimension.
 */
internal val sliderSpacerLambda: @Composable (SliderState) -> Unit = {
    Spacer(Modifier.size(JalvelixTheme.dimens.size0))
}

internal val previousTrackIconLambda: @Composable RowScope.() -> Unit = {
    Image(
        imageVector = ImageVector.vectorResource(R.drawable.ic_button_previous_track),
        contentDescription = stringResource(R.string.previous),
        modifier = Modifier.size(JalvelixTheme.dimens.size32)
    )
}

/**
 * Mirrors the previous-track icon, with only the drawable and description differing, so both
 * buttons keep the same size.
 */
internal val nextTrackIconLambda: @Composable RowScope.() -> Unit = {
    Image(
        imageVector = ImageVector.vectorResource(R.drawable.ic_button_next_track),
        contentDescription = stringResource(R.string.next),
        modifier = Modifier.size(JalvelixTheme.dimens.size32)
    )
}
