/*
 * Turns the collapse fraction into a measured toolbar. It looks slots up by layout id, measures
 * them against the incoming constraints, derives the bar height from the expanded title, and
 * places the top row and the title. Each pass also writes the negative extra height into the
 * behavior's state as heightOffsetLimit. When there is no behavior, nothing is written.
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
 * Holds the values CollapsingToolbar computed in the same composition; a new instance is built
 * each time that composable runs.
 */
internal class CollapsingToolbarMeasurePolicy(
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
        // The icon and the actions are measured with minWidth 0 so they keep their natural widths.
        val navigationIconPlaceable: Placeable? =
            measurables.firstOrNull { it.layoutId == NavigationIconId }
                ?.measure(constraints.copy(minWidth = 0))
        val actionsPlaceable = measurables.firstOrNull { it.layoutId == ActionsId }
            ?.measure(constraints.copy(minWidth = 0))
        // Width is the bar width less both paddings, coerced to at least 0.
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
        // Dividing by the scale gives the unscaled width that fits once the title is shrunk.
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
            // Example at density 3: the line is 84 px, so a 60 px title keeps the 24 px gap.
            expandedTitleBottomPadding *= 2
        }
        // In that example 60 + 24 = 84 px, so the bar ranges from 252 px down to 168 px.
        val maxHeightOffset = expandedTitleHeight + expandedTitleBottomPadding
        scrollBehavior?.let {
            it.state.heightOffsetLimit = -maxHeightOffset
        }

        val expandedTitleY =
            MinCollapsedHeight.toPx() + maxHeightOffset - expandedTitleHeight - expandedTitleBottomPadding
        // At density 3 this is 168 / 2 - 84 / 2 = 42 px.
        val collapsedTitleY = MinCollapsedHeight.toPx() / 2f - CollapsedTitleLineHeight.toPx() / 2f
        // At fraction 0.25: 252 + 0.25 × (168 - 252) = 231 px.
        val height = lerp(
            start = MinCollapsedHeight.toPx() + maxHeightOffset,
            stop = MinCollapsedHeight.toPx(),
            fraction = collapsedFraction
        )
        // At fraction 0.25: 168 + 0.25 × (42 - 168) = 136.5, which rounds to 137.
        val currentTitleY = lerp(
            start = expandedTitleY,
            stop = collapsedTitleY,
            fraction = collapsedFraction
        ).roundToInt()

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

            collapsedTitlePlaceable?.placeRelative(
                x = horizontalPadding.roundToInt(),
                y = currentTitleY
            )
        }
    }
}
