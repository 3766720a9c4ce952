/*
 * Draws a round orange badge that stands for a group of map stars and shows how many stars it
 * holds; tapping the badge calls onClusterClick.
 */
package com.jalvelix.anniversary.ui.components.map

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import com.jalvelix.anniversary.domain.models.StarOnMap
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun ClusterView(
    stars: List<StarOnMap>,
    onClusterClick: () -> Unit
) {
    val typography = LocalExtendedTypography.current

    // clip comes before clickable, so the touch target and its indication follow the circle
    // instead of the square size40 box; the white border is drawn over the orange fill.
    Box(
        modifier = Modifier
            .size(JalvelixTheme.dimens.size40)
            .clip(CircleShape)
            .clickable(onClick = onClusterClick)
            .border(
                width = JalvelixTheme.dimens.size1,
                color = jalvelixColors.white,
                shape = CircleShape
            )
            .background(
                color = jalvelixColors.orange,
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Only the list size is used, so an empty list shows 0; align(Center) overrides the box's
        // TopStart alignment for this text.
        Text(
            text = stars.size.toString(),
            modifier = Modifier
                .align(Alignment.Center),
            color = jalvelixColors.white,
            style = typography.heliosBold14
        )
    }
}
