/*
 * Renders the chronicle screen's top bar: the constructor keeps a collapsing-toolbar scroll
 * behavior and a back callback, and Content hands both to HeaderManager.
 */
package com.jalvelix.anniversary.ui.screens.chronicle

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.Headers
import com.jalvelix.anniversary.ui.components.headers.HeaderManager
import com.jalvelix.anniversary.ui.utils.topbar.CollapsingToolbarScrollBehavior

internal class ChronicleHeaderContent(
    private val behavior: CollapsingToolbarScrollBehavior,
    private val onLaunchBackStack: () -> Unit
) {

    @Composable
    fun Content() {
        // The title is resolved through stringResource on each composition, so it follows the
        // current locale.
        HeaderManager(
            type = Headers.HEADER_WITH_DYNAMIC_SCROLL,
            title = stringResource(id = R.string.chronicle),
            behavior = behavior,
            onLaunchBackStack = { onLaunchBackStack() }
        )
    }
}
