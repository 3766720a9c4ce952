/*
 * Holds two composable lambdas: the first resolves the our_victory string and passes it to
 * HeaderManager as a static-name header title, the second draws nothing.
 */
package com.jalvelix.anniversary.ui.screens.ourVictory

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.Headers
import com.jalvelix.anniversary.ui.components.headers.HeaderManager

internal val lambda1: @Composable () -> Unit = {
    val title: String = stringResource(R.string.our_victory)
    HeaderManager(title, null, Headers.HEADER_STATIC_NAME, false)
}

/**
 * Empty body, so invoking it emits no UI.
 */
internal val lambda2: @Composable () -> Unit = {
}
