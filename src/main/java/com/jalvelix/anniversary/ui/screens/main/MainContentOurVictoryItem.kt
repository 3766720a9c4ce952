/*
 * Adapts OurVictoryModule to a lazy list item: the class holds the section State and a navigation
 * callback. Invoke reads section.value during composition, so each new ApiResult stored in that
 * State recomposes the module with it.
 */
package com.jalvelix.anniversary.ui.screens.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SectionItemShort
import com.jalvelix.anniversary.ui.theme.ExtendedTypography

internal class MainContentOurVictoryItem(
    private val typography: ExtendedTypography,
    private val onLaunchOurVictoryScreen: () -> Unit,
    private val section: State<ApiResult<List<SectionItemShort>>>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        OurVictoryModule(
            typography,
            section.value,
            onLaunchOurVictoryScreen
        )
    }
}
