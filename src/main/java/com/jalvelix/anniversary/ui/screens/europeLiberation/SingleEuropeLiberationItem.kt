/*
 * Wraps one event's detail in a WhiteContentBox as an item of a lazy list, passing the view model,
 * event state, typography and context unchanged to SingleEuropeLiberationItemContent.
 */
package com.jalvelix.anniversary.ui.screens.europeLiberation

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SingleEuropeEvent
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.theme.ExtendedTypography

/**
 * Declared on LazyItemScope, so it can only be called inside a lazy list's item block.
 */
@Composable
internal fun LazyItemScope.SingleEuropeLiberationItem(
    viewModel: EuropeLiberationViewModel,
    singleEvent: State<ApiResult<SingleEuropeEvent>>,
    typography: ExtendedTypography,
    context: Context,
) {
    WhiteContentBox {
        SingleEuropeLiberationItemContent(
            viewModel,
            singleEvent,
            typography,
            context,
        )
    }
}
