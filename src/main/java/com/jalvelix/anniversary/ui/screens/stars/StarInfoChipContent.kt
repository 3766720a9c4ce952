/*
 * Renders a small row with a plus sign followed by how many friends go beyond maxImages, the sign
 * in the theme's dark gray and the number in red, both in the same 16 typography style. The friend
 * list arrives as Compose State, so its size is read during composition and the row redraws when
 * the list changes.
 */
package com.jalvelix.anniversary.ui.screens.stars

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.jalvelix.anniversary.domain.models.PeopleNearItem
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

class StarInfoChipContent(
    private val typography: ExtendedTypography,
    private val maxImages: Int,
    private val friends: State<List<PeopleNearItem>>,
) {
    @Composable
    operator fun invoke(chip: RowScope) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "+",
                modifier = Modifier.padding(end = JalvelixTheme.dimens.size4),
                color = jalvelixColors.darkGray,
                style = typography.heliosRegular16
            )
            Text(
                text = (friends.value.size - maxImages).toString(),
                color = jalvelixColors.red,
                style = typography.heliosRegular16
            )
        }
    }
}
