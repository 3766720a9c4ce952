/*
 * Draws a top bar whose height and title size follow a collapse fraction taken from a
 * CollapsingToolbarScrollBehavior. Each composable first derives that fraction, a title scale and
 * an animated shadow elevation. It then emits its slots into a Layout and tags each slot with a
 * layout id so the paired measure policy can find it. The policy gets the same fraction and scale,
 * and sizes the bar between MinCollapsedHeight and MinCollapsedHeight plus the measured expanded
 * title height. The second composable adds a navigation icon built from settings, a logged back
 * callback and a switch that can turn the shadow off.
 */
package com.jalvelix.anniversary.ui.utils.topbar

import android.util.Log
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.AutoResizedText

@Composable
fun CollapsingToolbar(
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable () -> Unit)? = {},
    actions: @Composable (RowScope.() -> Unit)? = null,
    centralContent: @Composable (() -> Unit)? = null,
    additionalContent: @Composable (() -> Unit)? = null,
    title: CollapsingTitle? = null,
    behavior: CollapsingToolbarScrollBehavior? = null,
    collapsedElevation: Dp = DefaultCollapsedElevation,
) {
    // Picks the collapse fraction. With a behavior and no central content it follows the scroll
    // state. With central content it is pinned at 0, so the bar stays expanded. Without a behavior
    // it is 1, so the bar is drawn collapsed.
    val collapsedFraction = when {
        behavior != null && centralContent == null -> behavior.state.collapsedFraction
        behavior != null && centralContent != null -> 0f
        else -> 1f
    }
    // Ratio that shrinks the expanded title to the collapsed line height. It divides raw values,
    // so it assumes the expanded style's line height is given in sp. Example: a 40sp line height
    // gives 28 / 40 = 0.7. Without a title the ratio is 1.
    val fullyCollapsedTitleScale = title?.let {
        CollapsedTitleLineHeight.value / it.expandedTextStyle.lineHeight.value
    } ?: 1f
    // Moves from full size toward the collapsed scale; with an end scale of 0.7 and a fraction of
    // 0.5 the title is drawn at 0.85.
    val collapsingTitleScale = lerp(1f, fullyCollapsedTitleScale, collapsedFraction)
    // True only when a behavior exists and either the offset is at or below 0 with the bar fully
    // collapsed, or central content is present and the offset is below -1.
    val hasCollapsingBehaviorAndHeightIsCollapsingOrCollapsed =
        behavior != null &&
            (
                (behavior.state.contentOffset <= 0 && collapsedFraction == 1f) ||
                    (behavior.state.contentOffset < -1f && centralContent != null)
                )
    // Animates toward the new target when the condition flips, instead of jumping between 0 and
    // collapsedElevation.
    val elevation by animateDpAsState(
        targetValue = if (hasCollapsingBehaviorAndHeightIsCollapsingOrCollapsed) {
            collapsedElevation
        } else {
            0.dp
        },
    )

    // The shadow stays at 0 while the bar is expanded, and at all times when there is no behavior.
    Surface(modifier = modifier, shadowElevation = elevation) {
        // The measure policy gets the same fraction and scale used to draw the title, so the drawn
        // size and the measured height change together. The layout itself is kept at least
        // MinCollapsedHeight tall.
        Layout(
            content = {
                title?.let {
                    // Scaled from its top-left corner, so shrinking keeps the text anchored where
                    // the policy places it. It is shifted right by size60 times the fraction,
                    // which gives the full shift only when fully collapsed.
                    Text(
                        text = it.titleText,
                        modifier = Modifier
                            .layoutId(ExpandedTitleId)
                            .clip(RectangleShape)
                            .graphicsLayer(
                                scaleX = collapsingTitleScale,
                                scaleY = collapsingTitleScale,
                                transformOrigin = TransformOrigin(0f, 0f)
                            )
                            .offset(x = JalvelixTheme.dimens.size60 * collapsedFraction)
                            .wrapContentHeight(Alignment.Top),
                        style = it.expandedTextStyle,
                        color = jalvelixColors.red
                    )
                }
                navigationIcon?.let {
                    // navigationIcon defaults to an empty lambda, so this box is emitted unless
                    // the caller passes null. wrapContentSize lets the icon keep its own size.
                    Box(
                        modifier = Modifier
                            .wrapContentSize()
                            .layoutId(NavigationIconId),
                        contentAlignment = Alignment.TopStart
                    ) {
                        it()
                    }
                }
                actions?.let {
                    // Actions are laid out left to right and aligned to the top; the policy then
                    // right-aligns the whole row.
                    Row(
                        modifier = Modifier
                            .wrapContentSize()
                            .layoutId(ActionsId),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        it()
                    }
                }
                centralContent?.let {
                    // When this slot is given, it also pins the fraction at 0 and changes the
                    // elevation rule above.
                    Box(
                        modifier = Modifier
                            .wrapContentSize()
                            .layoutId(CentralContentId),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        it()
                    }
                }
                additionalContent?.let {
                    // Takes the full width the Layout offers, unlike the other slots, which wrap
                    // their content.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .layoutId(AdditionalContentId),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        it()
                    }
                }
            },
            modifier = modifier.then(Modifier.heightIn(min = MinCollapsedHeight)),
            measurePolicy = CollapsingToolbarMeasurePolicy(
                scrollBehavior = behavior,
                collapsedFraction = collapsedFraction,
                fullyCollapsedTitleScale = fullyCollapsedTitleScale
            )
        )
    }
}

/**
 * Uses the same fraction, scale and elevation rules as CollapsingToolbar. Here the navigation icon
 * comes from toolbarSettings, the title is an AutoResizedText, showElevation can suppress the
 * shadow, and layout goes through CollapsingToolbar2MeasurePolicy.
 */
@Composable
fun CollapsingToolbarWithSettings(
    modifier: Modifier = Modifier,
    actions: (@Composable RowScope.() -> Unit)? = null,
    centralContent: @Composable (() -> Unit)? = null,
    additionalContent: @Composable (() -> Unit)? = null,
    title: CollapsingTitle? = null,
    behavior: CollapsingToolbarScrollBehavior? = null,
    collapsedElevation: Dp = DefaultCollapsedElevation,
    showElevation: Boolean,
    onBackActionClick: () -> Unit,
    toolbarSettings: ToolbarSettings
) {
    // The same three-way choice as in CollapsingToolbar; here the value also feeds the navigation
    // icon slot.
    val collapsedFraction = when {
        behavior != null && centralContent == null -> behavior.state.collapsedFraction
        behavior != null && centralContent != null -> 0f
        else -> 1f
    }
    val fullyCollapsedTitleScale = title?.let {
        CollapsedTitleLineHeight.value / it.expandedTextStyle.lineHeight.value
    } ?: 1f
    val collapsingTitleScale = lerp(1f, fullyCollapsedTitleScale, collapsedFraction)
    val hasCollapsingBehaviorAndHeightIsCollapsingOrCollapsed =
        behavior != null &&
            (
                (behavior.state.contentOffset <= 0 && collapsedFraction == 1f) ||
                    (behavior.state.contentOffset < -1f && centralContent != null)
                )
    // Wraps the caller's callback so that each back click is logged at debug level before it is
    // forwarded.
    val onBackClick = {
        Log.d("MyLog", "click back")
        onBackActionClick()
    }
    // Built from the settings, the current fraction and the logged callback. A null result means
    // no navigation box is emitted below.
    val navigationIcon: (@Composable () -> Unit)? =
        getNavigationIconSlot(toolbarSettings, collapsedFraction, onBackClick)

    // showElevation is an extra condition: when it is false the shadow stays at 0 even while the
    // bar is collapsed.
    val elevation by animateDpAsState(
        targetValue = if (hasCollapsingBehaviorAndHeightIsCollapsingOrCollapsed && showElevation) {
            collapsedElevation
        } else {
            0.dp
        }
    )

    Surface(
        modifier = modifier,
        shadowElevation = elevation
    ) {
        Layout(
            content = {
                title?.let {
                    // Fills the width, animates size changes and wraps its height from the top.
                    // Scale and offset behave as in CollapsingToolbar.
                    AutoResizedText(
                        text = it.titleText,
                        style = it.expandedTextStyle,
                        modifier = Modifier
                            .layoutId(ExpandedTitleId)
                            .clip(RectangleShape)
                            .graphicsLayer(
                                scaleX = collapsingTitleScale,
                                scaleY = collapsingTitleScale,
                                transformOrigin = TransformOrigin(0f, 0f)
                            )
                            .offset(x = JalvelixTheme.dimens.size60 * collapsedFraction)
                            .animateContentSize()
                            .fillMaxWidth()
                            .wrapContentHeight(Alignment.Top),
                        color = jalvelixColors.red
                    )
                }
                navigationIcon?.let {
                    Box(
                        modifier = Modifier
                            .wrapContentSize()
                            .layoutId(NavigationIconId),
                        contentAlignment = Alignment.TopStart
                    ) {
                        it()
                    }
                }
                actions?.let {
                    Row(
                        modifier = Modifier
                            .wrapContentSize()
                            .layoutId(ActionsId),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        it()
                    }
                }
                centralContent?.let {
                    Box(
                        modifier = Modifier
                            .wrapContentSize()
                            .layoutId(CentralContentId),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        it()
                    }
                }
                additionalContent?.let {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .layoutId(AdditionalContentId),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        it()
                    }
                }
            },
            modifier = modifier.then(Modifier.heightIn(min = MinCollapsedHeight)),
            measurePolicy = CollapsingToolbar2MeasurePolicy(
                scrollBehavior = behavior,
                collapsedFraction = collapsedFraction,
                fullyCollapsedTitleScale = fullyCollapsedTitleScale
            )
        )
    }
}

/**
 * Linear interpolation: fraction 0 gives start and fraction 1 gives stop, so a fraction of 0.25
 * between 0 and 8 gives 2. Fractions outside 0..1 are not clamped and extrapolate past the ends.
 */
internal fun lerp(start: Float, stop: Float, fraction: Float): Float =
    start + fraction * (stop - start)

/**
 * Ids shared by the composables and both measure policies. The policies look a slot up by exact
 * match, so a child carrying any other id is never measured by them.
 */
internal const val NavigationIconId = "navigationIcon"
internal const val ActionsId = "actions"
internal const val CentralContentId = "centralContent"
internal const val AdditionalContentId = "additionalContent"
internal const val ExpandedTitleId = "expandedTitle"
internal const val CollapsedTitleId = "collapsedTitle"

/**
 * The height of the collapsed bar and the layout's minimum height. The expanded height adds the
 * title height and its bottom gap on top of this.
 */
internal val MinCollapsedHeight = 56.dp
/**
 * Inset from the left and right edges for the icon, the actions and the title. The expanded title
 * loses twice this amount from its available width.
 */
internal val HorizontalPadding = 16.dp
/**
 * Gap below the expanded title; the policies double it when the title is taller than one collapsed
 * line.
 */
internal val ExpandedTitleBottomPadding = 8.dp

/**
 * The title's line height when fully collapsed. It also sets the threshold for doubling the bottom
 * gap and is the line that gets centred in the collapsed bar.
 */
internal val CollapsedTitleLineHeight = 28.sp
/**
 * The shadow used once the bar counts as collapsed, unless the caller passes a different value.
 */
private val DefaultCollapsedElevation = 4.dp
