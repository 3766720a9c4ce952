/*
 * Measures the toolbar slots by layout id, works out the bar height and the title's vertical
 * position for the current collapse fraction, and places the icon, actions and title. Each measure
 * pass also writes the scroll state's offset limit, so the limit follows whatever height the title
 * measures to.
 */
package com.jalvelix.anniversary.ui.utils.topbar

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

/**
 * Same measuring as CollapsingToolbarMeasurePolicy, used by CollapsingToolbarWithSettings. The expanded extra
 * height is pushed into the scroll state as its offset limit.
 */
internal class CollapsingToolbar2MeasurePolicy(
    private val fullyCollapsedTitleScale: Float,
    private val scrollBehavior: CollapsingToolbarScrollBehavior?,
    private val collapsedFraction: Float,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val horizontalPadding = HorizontalPadding.toPx()
        var expandedTitleBottomPadding = ExpandedTitleBottomPadding.toPx()
        // Measured with minWidth 0 so the icon can be narrower than the bar; it is placed in the
        // top row.
        val navigationIconPlaceable: Placeable? =
            measurables.firstOrNull { it.layoutId == NavigationIconId }
                ?.measure(constraints.copy(minWidth = 0))
        val actionsPlaceable = measurables.firstOrNull { it.layoutId == ActionsId }
            ?.measure(constraints.copy(minWidth = 0))
        // Gets the bar width minus both paddings, never negative. minHeight 0 lets the title take
        // only its own height.
        val expandedTitlePlaceable = measurables.firstOrNull { it.layoutId == ExpandedTitleId }
            ?.measure(
                constraints.copy(
                    minWidth = 0,
                    maxWidth = (constraints.maxWidth - 2 * horizontalPadding)
                        .roundToInt()
                        .coerceAtLeast(0),
                    minHeight = 0
                )
            )
        val expandedTitleHeight = expandedTitlePlaceable?.height ?: 0
        // The width the collapsed title may use before scaling: the space left by the icon and
        // actions, divided by the collapsed scale. Example: 360 - 48 - 96 = 216 px at scale 0.7
        // gives about 309 px.
        val collapsedTitleMaxWidth =
            (
                constraints.maxWidth -
                    (navigationIconPlaceable?.width ?: 0) -
                    (actionsPlaceable?.width ?: 0)
                ) / fullyCollapsedTitleScale
        val collapsedTitlePlaceable = measurables.firstOrNull { it.layoutId == CollapsedTitleId }
            ?.measure(
                constraints.copy(
                    minWidth = 0,
                    maxWidth = collapsedTitleMaxWidth.roundToInt(),
                    minHeight = 0
                )
            )
        // used to set collapsing fraction
        if (expandedTitleHeight > CollapsedTitleLineHeight.toPx()) {
            // Example at density 2: the gap is 16 px, and an 80 px title exceeds the 56 px line,
            // so the gap becomes 32 px.
            expandedTitleBottomPadding *= 2
        }
        // The extra height of the expanded bar over MinCollapsedHeight. In the example this is 80
        // + 32 = 112 px, so the limit becomes -112.
        val maxHeightOffset = expandedTitleHeight + expandedTitleBottomPadding
        scrollBehavior?.let {
            it.state.heightOffsetLimit = -maxHeightOffset
        }

        // The offset and the subtracted terms cancel, so this always equals MinCollapsedHeight in
        // px and the expanded title starts just below the top row.
        val expandedTitleY =
            MinCollapsedHeight.toPx() + maxHeightOffset - expandedTitleHeight - expandedTitleBottomPadding
        // Centres one collapsed line in the collapsed bar; at density 2 this is 112 / 2 - 56 / 2 =
        // 28 px.
        val collapsedTitleY = MinCollapsedHeight.toPx() / 2f - CollapsedTitleLineHeight.toPx() / 2f
        // In the example at fraction 0.5, the height is the midpoint of 224 and 112, which is 168
        // px.
        val height = lerp(
            start = MinCollapsedHeight.toPx() + maxHeightOffset,
            stop = MinCollapsedHeight.toPx(),
            fraction = collapsedFraction
        )
        // In the same example the title's y is the midpoint of 112 and 28, which is 70 px.
        val currentTitleY = lerp(
            start = expandedTitleY,
            stop = collapsedTitleY,
            fraction = collapsedFraction
        ).roundToInt()

        // Always takes the full incoming width. placeRelative mirrors x in right-to-left layouts.
        return layout(constraints.maxWidth, height.roundToInt()) {
            navigationIconPlaceable?.placeRelative(
                x = horizontalPadding.roundToInt(),
                y = 0
            )

            // Right-aligned, ending one padding in from the edge.
            actionsPlaceable?.placeRelative(
                x = constraints.maxWidth - horizontalPadding.roundToInt() - actionsPlaceable.width,
                y = 0
            )

            expandedTitlePlaceable?.placeRelative(
                x = horizontalPadding.roundToInt(),
                y = currentTitleY
            )

            // Shares the expanded title's position, so both move along the same path.
            collapsedTitlePlaceable?.placeRelative(
                x = horizontalPadding.roundToInt(),
                y = currentTitleY
            )
        }
    }
}
