// Written from its callers (SingleMovieScreen, SingleHistoryQuizScreen): the "На главную" button at the end of a screen's list.
package com.jalvelix.anniversary.ui.screens.main

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.components.NavigationButton
import com.jalvelix.anniversary.ui.theme.JalvelixTheme

/**
 * Brings its own Column and gaps, so the spacing is the same in every caller.
 */
@Composable
fun MainScreenButton(onLaunchMainScreen: () -> Unit) {
    Column {
        Spacer(Modifier.height(JalvelixTheme.dimens.size32))
        // The label comes from R.string.on_main, and the tap goes straight to onLaunchMainScreen.
        NavigationButton(
            name = stringResource(R.string.on_main),
            onLaunchCallback = onLaunchMainScreen
        )
        // Sits inside the Column, so it is part of the button block rather than the caller's
        // layout.
        Spacer(Modifier.height(JalvelixTheme.dimens.size16))
    }
}
