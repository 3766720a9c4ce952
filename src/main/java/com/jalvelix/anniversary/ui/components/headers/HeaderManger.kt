/*
 * Picks and draws one of several top bars for a screen from a Headers value. HeaderManager routes
 * its arguments to HeaderWithDynamicScroll, HeaderStaticName or HeaderBackArrow, and each of these
 * reads only some of them. The dynamic variant passes a scroll behavior and saveable
 * ToolbarSettings to a shared collapsing toolbar. The other two are fixed-height white bars drawn
 * on an elevated Surface. backButtonContent is the red arrow placed inside the button of
 * HeaderBackArrow.
 */
package com.jalvelix.anniversary.ui.components.headers

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.Headers
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.NoRippleInteractionSource
import com.jalvelix.anniversary.ui.utils.topbar.CollapsingToolbarWithSettings
import com.jalvelix.anniversary.ui.utils.topbar.CollapsingToolbarScrollBehavior
import com.jalvelix.anniversary.ui.utils.topbar.ToolbarSettings
import com.jalvelix.anniversary.ui.utils.topbar.getCollapsingTitle

// Content of the back button: a red arrow icon
val backButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_back),
        contentDescription = stringResource(R.string.back),
        tint = jalvelixColors.red
    )
}

/**
 * Callers pass every option and the chosen type decides which ones are read, so title, content,
 * elevated and behavior can be ignored without any warning.
 */
@Composable
fun HeaderManager(
    title: String = "",
    content: (@Composable RowScope.() -> Unit)? = null,
    type: Headers,
    elevated: Boolean = true,
    behavior: CollapsingToolbarScrollBehavior? = null,
    onLaunchBackStack: () -> Unit = {},
) {
    // Any Headers value not matched below falls into the else branch and renders nothing.
    when(type) {
        Headers.HEADER_WITH_DYNAMIC_SCROLL -> {
            // The dynamic header needs a scroll behavior; with behavior null this branch draws no
            // header at all instead of failing.
            if(behavior != null) {
                HeaderWithDynamicScroll(
                    scrollBehavior = behavior,
                    title = title,
                    elevated = elevated,
                    onLaunchBackStack = onLaunchBackStack
                )
            }
        }
        // Works like the branch above, except that content is also forwarded and shown as toolbar
        // actions.
        Headers.HEADER_WITH_DYNAMIC_SCROLL_AND_BUTTONS -> {
            if(behavior != null) {
                HeaderWithDynamicScroll(
                    scrollBehavior = behavior,
                    title = title,
                    elevated = elevated,
                    onLaunchBackStack = onLaunchBackStack,
                    content = content,
                )
            }
        }
        // Ignores behavior, content and onLaunchBackStack, so this header offers no back
        // navigation.
        Headers.HEADER_STATIC_NAME -> {
            HeaderStaticName(
                elevated,
                title
            )
        }
        // Only the back callback is used here; title and elevated have no effect on this variant.
        Headers.HEADER_BACK_ARROW -> {
            HeaderBackArrow(
                onClickBack = onLaunchBackStack
            )
        }
        else -> {}
    }
}

/**
 * Wraps CollapsingToolbarWithSettings and builds its title with getCollapsingTitle in the
 * bastion40 style, from the same ToolbarSettings value that the toolbar itself receives.
 */
@Composable
fun HeaderWithDynamicScroll(
    scrollBehavior: CollapsingToolbarScrollBehavior,
    title: String,
    elevated: Boolean,
    content: (@Composable RowScope.() -> Unit)? = null,
    onLaunchBackStack: () -> Unit,
) {
    // rememberSaveable keeps the settings across configuration changes and recreation, which needs
    // ToolbarSettings to be storable in saved state; nothing in this function writes to it.
    val state: MutableState<ToolbarSettings> = rememberSaveable { mutableStateOf(ToolbarSettings()) }

    // The status-bar inset padding comes before background, so the white fill starts below the
    // status bar instead of painting behind it.
    CollapsingToolbarWithSettings(
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.statusBars)
            .background(jalvelixColors.white),
        actions = content,
        title = getCollapsingTitle(
            toolbarSettings = state.value,
            textStyle = LocalExtendedTypography.current.bastion40,
            title = title,
        ),
        behavior = scrollBehavior,
            showElevation = elevated,
        onBackActionClick = onLaunchBackStack,
        toolbarSettings = state.value,
    )
}

/**
 * A fixed-height bar with the title on the left; elevated switches the surface shadow between the
 * size2 and size0 dimensions.
 */
@Composable
fun HeaderStaticName(
    elevated: Boolean,
    title: String,
) {
    val typography = LocalExtendedTypography.current
    Surface(
        elevation = if(elevated)
            JalvelixTheme.dimens.size2
        else
            JalvelixTheme.dimens.size0
    ) {
        Box(modifier = Modifier
            .height(JalvelixTheme.dimens.size56)
            .fillMaxWidth()
            .background(jalvelixColors.white),
        ) {

            // The title is uppercased before display; an empty title leaves the bar blank, but the
            // bar still takes its full height.
            Text(
                text = title.uppercase(),
                modifier = Modifier.align(Alignment.CenterStart)
                    .padding(start = JalvelixTheme.dimens.size16),
                color = jalvelixColors.red,
                lineHeight = JalvelixTheme.dimens.fontSize40,
                style = typography.bastion40,
            )
        }
    }
}
/**
 * A fixed-height bar with one bordered back button at the start; unlike HeaderStaticName, it
 * always uses the size2 elevation.
 */
@Composable
fun HeaderBackArrow(
    onClickBack: () -> Unit,
) {
    Surface(
        elevation = JalvelixTheme.dimens.size2
    ) {
        // The size16 start padding matches the title inset used in HeaderStaticName, so both
        // header styles line up.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(jalvelixColors.white)
                .height(JalvelixTheme.dimens.size56)
                .padding(start = JalvelixTheme.dimens.size16),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box {
                // remember keeps one interaction source across recompositions, so the Button is
                // not handed a new instance on each redraw.
                val source = remember {  NoRippleInteractionSource() }
                // Height 40 with aspectRatio(1f) makes a 40 by 40 square with a red rounded border
                // around the red back arrow.
                Button(
                    onClick = onClickBack,
                    modifier = Modifier
                        .height(JalvelixTheme.dimens.size40)
                        .border(
                            width = JalvelixTheme.dimens.size1,
                            color = jalvelixColors.red,
                            shape = RoundedCornerShape(JalvelixTheme.dimens.size12),
                        )
                        .aspectRatio(1f)
                        .padding(JalvelixTheme.dimens.size0),
                    interactionSource = source,
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = JalvelixTheme.dimens.size0,
                    ),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                    contentPadding = PaddingValues(JalvelixTheme.dimens.size0),
                    content = backButtonContent
                )
            }
        }
    }
}
