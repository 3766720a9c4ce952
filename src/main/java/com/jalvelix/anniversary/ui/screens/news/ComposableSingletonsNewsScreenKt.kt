/*
 * Holds one shared composable that draws the news screen header: a static-name header whose title
 * is the localized news string.
 */
@file:Suppress("ClassName")

package com.jalvelix.anniversary.ui.screens.news

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.Headers
import com.jalvelix.anniversary.ui.components.headers.HeaderManager

internal object ComposableSingletonsNewsScreenKt {
    /**
     * Kept as a val in an object, so it is built once and reused.
     */
    internal val `lambda-1`: @Composable () -> Unit =
        @Composable {
            val headers = Headers.HEADER_STATIC_NAME
            HeaderManager(
                title = stringResource(id = R.string.news),
                type = headers
            )
        }
}
