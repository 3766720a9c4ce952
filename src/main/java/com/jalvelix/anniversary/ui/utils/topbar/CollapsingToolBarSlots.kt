/*
 * Maps each mode field of a ToolbarSettings onto one top-bar building block. Each getter switches
 * on one enum and returns a composable slot lambda, a CollapsingTitle, or null when the mode is
 * None. The slot lambdas are created outside composition and only draw when a caller invokes them
 * inside composable code. getCollapsingTitle is the one getter that must itself run in
 * composition, because the CollapsingTitle factories are composable. The getters share no state
 * and can be called in any order.
 */
package com.jalvelix.anniversary.ui.utils.topbar

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.NoRippleInteractionSource

/**
 * Returns a square back button for BackArrow and null for None. The lambda captures
 * collapsedFraction when it is created, so changing the border colour needs a fresh call with the
 * new fraction.
 */
fun getNavigationIconSlot(
    toolbarSettings: ToolbarSettings,
    collapsedFraction: Float = 0F,
    onBackClick: () -> Unit,
): (@Composable() (() -> Unit))? {
    return when (toolbarSettings.backNavigationMode) {
        BackNavigationMode.BackArrow -> {
            {
                // A fixed height plus aspectRatio(1f) makes the button square, and zero elevation
                // with a transparent background leaves only the border and icon visible. The
                // interaction source is remembered, so the same instance is kept across
                // recompositions of this lambda.
                Button(
                    modifier = Modifier
                        .height(JalvelixTheme.dimens.size40)
                        .border(
                            JalvelixTheme.dimens.size1,
                            color = if (collapsedFraction > 0.2f) jalvelixColors.white else jalvelixColors.red,
                            shape = RoundedCornerShape(JalvelixTheme.dimens.size12)
                        ).aspectRatio(1f)
                        .padding(JalvelixTheme.dimens.size0),
                    interactionSource = remember { NoRippleInteractionSource() },
                    contentPadding = PaddingValues(JalvelixTheme.dimens.size0),
                    elevation = ButtonDefaults.elevation(0.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                    onClick = { onBackClick() }
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_back),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }

        // None yields no lambda, so there is no navigation icon to place.
        BackNavigationMode.None -> {
            null
        }
    }
}

/**
 * Builds the trailing content as a RowScope lambda so it can be placed inside a row of actions.
 * Icon shows the send drawable, Text shows fixed white text and None gives null.
 */
fun getActionsSlot(
    toolbarSettings: ToolbarSettings
): (@Composable() (RowScope.() -> Unit))? {
    return when (toolbarSettings.actionMode) {
        ActionMode.Icon -> {
            {
                Icon(
                    painter = painterResource(id = R.drawable.ic_send),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
        }

        ActionMode.Text -> {
            {
                Text(
                    text = "Action",
                    style = LocalExtendedTypography.current.heliosRegular14,
                    color = jalvelixColors.white
                )
            }
        }

        ActionMode.None -> {
            null
        }
    }

}

/**
 * Picks the centre content by mode; every non-None case renders fixed text rather than anything
 * read from ToolbarSettings.
 */
fun getCentralContentSlot(
    toolbarSettings: ToolbarSettings
): (@Composable() (() -> Unit))? = when (toolbarSettings.centralContentMode) {
    CentralContentMode.ProgressBar -> {
        {
            // Stacks a one-line label over a full-width progress bar, with 4 dp between them.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // Ellipsis only takes effect when the text is longer than the width it is given.
                Text(
                    text = "Title",
                    overflow = TextOverflow.Ellipsis,
                    style = LocalExtendedTypography.current.heliosRegular14,
                    color = jalvelixColors.white
                )
                Spacer(Modifier.height(4.dp))
                // Progress is fixed at 0.7f, so 70% of the track is filled. Clipping to
                // CircleShape rounds the ends of the 4 dp bar, and both colours are partly
                // transparent.
                androidx.compose.material.LinearProgressIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(CircleShape)
                        .height(4.dp),
                    color = jalvelixColors.black.copy(0.8f),
                    backgroundColor = jalvelixColors.white.copy(0.45f),
                    progress = 0.7f
                )
            }
        }
    }

    CentralContentMode.Title -> {
        {
            Text(
                text = "Delivery №2338581",
                style = LocalExtendedTypography.current.heliosRegular16,
                color = jalvelixColors.white
            )
        }
    }

    CentralContentMode.TitleSubtitle -> {
        {
            // Places the title over the subtitle with a 2 dp gap; the subtitle uses the
            // heliosRegular12 style.
            Column {
                Text(
                    text = "Delivery №2338581",
                    style = LocalExtendedTypography.current.heliosRegular14,
                    color = jalvelixColors.white
                )
                Spacer(Modifier.height(2.dp))
                Text(
                    text = "Информация о заказе",
                    style = LocalExtendedTypography.current.heliosRegular12,
                    color = jalvelixColors.white
                )
            }
        }
    }

    CentralContentMode.None -> {
        null
    }
}

/**
 * Must be composable because both CollapsingTitle factories are, and it returns CollapsingTitle?
 * because None gives null.
 */
@Composable
fun getCollapsingTitle(
    toolbarSettings: ToolbarSettings,
    textStyle: TextStyle,
    title: String
) = when (toolbarSettings.collapsingTitleMode) {
    // Only SectionTitle uses the caller's title; the other modes ignore it and pass fixed text.
    // Section modes go through large and subsection modes through medium, all with the given
    // textStyle.
    CollapsingTitleMode.SectionTitle -> {
        CollapsingTitle.large(title, textStyle)
    }

    CollapsingTitleMode.SubsectionTitle -> {
        CollapsingTitle.medium("Subsection title", textStyle)
    }

    CollapsingTitleMode.SectionTitleMultiLine -> {
        CollapsingTitle.large(
            titleText = "Section title with large multiline text",
            textStyle
        )
    }

    CollapsingTitleMode.SubsectionTitleMultiLine -> {
        CollapsingTitle.medium(
            titleText = "Subsection title with large multiline text",
            textStyle
        )
    }

    CollapsingTitleMode.None -> {
        null
    }
}

/**
 * Builds a two-tab row with the first tab selected. Both onClick handlers are empty, so this code
 * never changes the selection.
 */
fun getAdditionalContentSlot(toolbarSettings: ToolbarSettings): (@Composable() (() -> Unit))? {
    return when (toolbarSettings.additionalContentMode) {
        AdditionalContentMode.Tabs -> {
            {
                // The indicator is always drawn at it[0], the first tab's position, in red. This
                // matches selectedTabIndex 0 and the selected flag on the first Tab.
                TabRow(
                    selectedTabIndex = 0,
                    containerColor = Color.Transparent,
                    indicator = {
                        TabRowDefaults.PrimaryIndicator(
                            modifier = Modifier.tabIndicatorOffset(it[0]),
                            color = jalvelixColors.red
                        )
                    }
                ) {
                    Tab(
                        selected = true,
                        onClick = {}
                    ) {
                        androidx.compose.foundation.layout.Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            modifier = Modifier
                                .padding(16.dp)
                                .fillMaxWidth()
                        ) {
                            Text(
                                text = "Menu",
                                style = LocalExtendedTypography.current.heliosRegular14,
                                color = jalvelixColors.white
                            )
                        }
                    }
                    // The unselected tab's label is white at 0.7 alpha, against full white for the
                    // selected tab.
                    Tab(
                        selected = false,
                        onClick = {}
                    ) {
                        androidx.compose.foundation.layout.Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            modifier = Modifier
                                .padding(16.dp)
                                .fillMaxWidth()
                        ) {
                            Text(
                                text = "Restaurants",
                                style = LocalExtendedTypography.current.heliosRegular14,
                                color = jalvelixColors.white.copy(alpha = 0.7f)
                            )
                        }
                    }
                }
            }
        }

        // None returns null, so no tab row is built.
        AdditionalContentMode.None -> {
            null
        }
    }
}
