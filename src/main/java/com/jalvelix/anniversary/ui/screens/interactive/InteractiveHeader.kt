/*
 * Supplies a composable lambda that draws the interactive section header through HeaderManager,
 * with a localized title and the static-name header type.
 */
package com.jalvelix.anniversary.ui.screens.interactive

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.Headers
import com.jalvelix.anniversary.ui.components.headers.HeaderManager

internal val interactiveHeader = @Composable {
    HeaderManager(
        title = stringResource(R.string.interactive),
        type = Headers.HEADER_STATIC_NAME
    )
}
