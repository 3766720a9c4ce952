/*
 * Renders a StarsChip as a white, bordered Material chip with a tinted icon, a label and an
 * optional value, and lays a list of such chips out in a wrapping row. ChipGroup creates one
 * StarsObjectChip per list entry, in list order, and passes no click handler, so these chips fall
 * back to the empty default onClick.
 */
package com.jalvelix.anniversary.ui.screens.stars

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import com.jalvelix.anniversary.domain.models.StarsChip
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun StarsObjectChip(
    chip: StarsChip,
    onClick: () -> Unit = {}
) {
    val typography = LocalExtendedTypography.current
    // Turning off minimum interactive size enforcement lets the chip keep its own height instead
    // of being padded out to the touch-target minimum.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        Chip(
            onClick = onClick,
            modifier = Modifier,
            enabled = true,
            colors = ChipDefaults.chipColors(
                backgroundColor = jalvelixColors.white,
                contentColor = jalvelixColors.red,
            ),
            border = BorderStroke(
                width = JalvelixTheme.dimens.size1,
                color = jalvelixColors.lightGray3
            ),
            interactionSource = null,
            leadingIcon = null
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // chip.chipIcon is read as a vector drawable resource id, and the tint overrides
                // the drawable's own colors with dark gray.
                Image(
                    imageVector = ImageVector.vectorResource(chip.chipIcon),
                    contentDescription = "",
                    modifier = Modifier.size(JalvelixTheme.dimens.size24),
                    colorFilter = ColorFilter.tint(jalvelixColors.darkGray)
                )
                // The Row aligns children to the top, so the label overrides this to center
                // against the 24-size icon; the end padding separates it from the value text.
                Text(
                    text = chip.chipText,
                    modifier = Modifier
                        .padding(
                            end = JalvelixTheme.dimens.size4,
                        )
                        .align(Alignment.CenterVertically),
                    color = jalvelixColors.darkGray,
                    style = typography.heliosRegular16,
                )
                // The value is shown only when chipValue is non-null: a chip with value 5 renders
                // its label followed by a red "5", while a null value leaves just icon and label.
                if (chip.chipValue != null) {
                    Text(
                        text = chip.chipValue.toString(),
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = jalvelixColors.red,
                        style = typography.heliosRegular16
                    )
                }
            }
        }
    }

}

/**
 * With the default empty list, the preview renders an empty FlowRow.
 */
@Preview
@Composable
fun ChipGroup(
    modifier: Modifier = Modifier,
    list: List<StarsChip> = listOf()
) {
    // Chips sit 8 apart within a line, and wrapped lines are also spaced 8 apart.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size8),
        verticalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size8, Alignment.CenterVertically)
    ) {
        list.forEach {chip ->
            StarsObjectChip(chip = chip)
        }
    }
}
