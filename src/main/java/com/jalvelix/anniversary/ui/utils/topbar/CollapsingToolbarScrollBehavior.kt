// Written from its callers: scroll state and nested-scroll connection that collapse the toolbar.
package com.jalvelix.anniversary.ui.utils.topbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * heightOffsetLimit is set by the measure policies (minus the expanded extra height); heightOffset
 * runs from 0 (expanded) down to that limit (collapsed).
 */
class CollapsingToolbarState(heightOffsetLimit: Float, heightOffset: Float, contentOffset: Float) {

    var heightOffsetLimit by mutableFloatStateOf(heightOffsetLimit)

    private var _heightOffset by mutableFloatStateOf(heightOffset)
    var heightOffset: Float
        get() = _heightOffset
        set(newOffset) {
            _heightOffset = newOffset.coerceIn(minimumValue = heightOffsetLimit, maximumValue = 0f)
        }

    // Total scroll the content has consumed; below zero once the content is scrolled up.
    var contentOffset by mutableFloatStateOf(contentOffset)

    // 0 when expanded, 1 when collapsed.
    val collapsedFraction: Float
        get() = if (heightOffsetLimit != 0f) heightOffset / heightOffsetLimit else 0f
}

/**
 * Scrolling up collapses the toolbar before the content moves; scrolling down expands it only
 * after the content has reached its top.
 */
class CollapsingToolbarScrollBehavior(val state: CollapsingToolbarState) {

    val nestedScrollConnection: NestedScrollConnection = object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            if (available.y > 0f) return Offset.Zero
            val prevHeightOffset = state.heightOffset
            state.heightOffset = state.heightOffset + available.y
            return if (prevHeightOffset != state.heightOffset) available.copy(x = 0f) else Offset.Zero
        }

        override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
            state.contentOffset += consumed.y
            if (available.y < 0f || consumed.y < 0f) {
                val oldHeightOffset = state.heightOffset
                state.heightOffset = state.heightOffset + consumed.y
                return Offset(0f, state.heightOffset - oldHeightOffset)
            }
            if (available.y > 0f) {
                val oldHeightOffset = state.heightOffset
                state.heightOffset = state.heightOffset + available.y
                return Offset(0f, state.heightOffset - oldHeightOffset)
            }
            return Offset.Zero
        }
    }
}

@Composable
fun rememberToolbarScrollBehavior(): CollapsingToolbarScrollBehavior = remember {
    CollapsingToolbarScrollBehavior(
        CollapsingToolbarState(heightOffsetLimit = -Float.MAX_VALUE, heightOffset = 0f, contentOffset = 0f)
    )
}
