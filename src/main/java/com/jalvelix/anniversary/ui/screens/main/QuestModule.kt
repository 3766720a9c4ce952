/*
 * Renders the quest card: a white content box with an animated title, a cropped star-map picture
 * with two outlined words stacked at its bottom-right corner, and a navigation button, followed by
 * a fixed vertical gap. The title lambda, the picture and the button all call the same
 * onLaunchStarsScreen callback, so each leads to the same screen. The composable holds no state of
 * its own.
 */
package com.jalvelix.anniversary.ui.screens.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.components.ModuleTitleWithTransition
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.OutlinedText

/**
 * The caller supplies typography, which styles the title and gives the bastion50 style for the
 * overlay words.
 */
@Composable
fun QuestModule(
    typography: ExtendedTypography,
    onLaunchStarsScreen: () -> Unit
) {
    WhiteContentBox {
        ModuleTitleWithTransition(
            typography = typography,
            title = stringResource(R.string.quest),
            contentDescription = stringResource(R.string.switch_to_quest_screen)
        ) {
            // The trailing lambda passes control to the same callback that the picture and the
            // button use.
            onLaunchStarsScreen()
        }

        // A Box stacks its children, so the Column declared after the Image is drawn on top of it.
        // fillMaxWidth with Crop makes the picture span the card width and trims any overflow.
        Box(modifier = Modifier
            .fillMaxWidth().clickable{
                onLaunchStarsScreen()
            }) {
            Image(
                painter = painterResource(R.drawable.image_map_stars),
                contentDescription = "карта со звездами",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
            )
            // BottomEnd alignment plus size24 end and bottom padding keeps the two words inset
            // from the picture's corner, one above the other.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        end = JalvelixTheme.dimens.size24, bottom = JalvelixTheme.dimens.size24
                    )
            ) {
                // Both words use the same colours, style and 20f outline width, so changing only
                // one makes the pair mismatch.
                OutlinedText(
                    "ВЕЧНЫЕ",
                    color = jalvelixColors.white,
                    outlineColor = jalvelixColors.red,
                    style = typography.bastion50,
                    outlineWidth = 20f
                )
                OutlinedText(
                    "ЗВЁЗДЫ",
                    color = jalvelixColors.white,
                    outlineColor = jalvelixColors.red,
                    style = typography.bastion50,
                    outlineWidth = 20f
                )
            }
        }

        NavigationButtonWithoutHorizontalPaddings(
            name = stringResource(R.string.take_part),
            onLaunchCallback = onLaunchStarsScreen
        )
    }
    // The spacer lies outside WhiteContentBox, so it separates this card from what follows instead
    // of padding its inside.
    Spacer(Modifier.height(JalvelixTheme.dimens.size16))
}
