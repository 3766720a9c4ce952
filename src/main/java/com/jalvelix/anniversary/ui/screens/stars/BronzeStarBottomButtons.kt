/*
 * Provides the bottom panel for the bronze star result: a shadowed white box with rounded top
 * corners. Inside is one full-width, 48dp-tall red button showing the earned points next to a
 * stars icon, and clicking it calls onShareClick.
 */
package com.jalvelix.anniversary.ui.screens.stars

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.components.NavigationButtonWithIcon
import com.jalvelix.anniversary.ui.components.WhiteContentBoxWithNotRoundBottomCorners
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun BronzeStarShareButtonsComponent(
    modifier: Modifier = Modifier,
    points: Int,
    onShareClick: () -> Unit
) {
    val typography = LocalExtendedTypography.current

    // The shadow is chained onto the caller's modifier, so any size or padding the caller passes
    // is applied before the shadow is drawn.
    WhiteContentBoxWithNotRoundBottomCorners(modifier = modifier.shadow(
        elevation = JalvelixTheme.dimens.size16,
        shape = RoundedCornerShape(
            topStart = JalvelixTheme.dimens.size20,
            topEnd = JalvelixTheme.dimens.size20,
            bottomEnd = 0.dp,
            bottomStart = 0.dp
        )
    )

    ) {
        NavigationButtonWithIcon(
            "ВЫ ПОЛУЧИЛИ $points",
            R.drawable.ic_stars_menu,
            typography,
            jalvelixColors.red,
            Modifier
                .fillMaxWidth()
                .height(JalvelixTheme.dimens.size48),
            onShareClick
        )
    }

}
