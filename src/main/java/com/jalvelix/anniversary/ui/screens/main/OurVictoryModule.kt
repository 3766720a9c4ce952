/*
 * Draws the "our victory" card on the main screen from a sections API result. Loading and error
 * draw nothing, not even the spacer, so the module takes no room until data arrives. On success,
 * the image URL comes from the section whose code matches, or an empty string if none does. The
 * title, the image and the navigation button all call the same onLaunchOurVictoryScreen callback.
 */
package com.jalvelix.anniversary.ui.screens.main

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SectionItemShort
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.components.ModuleTitleWithTransition
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.utils.isTablet

@Composable
fun OurVictoryModule(
    typography: ExtendedTypography,
    sectionResult: ApiResult<List<SectionItemShort>>,
    onLaunchOurVictoryScreen: () -> Unit,
) {
    // Read once per composition. It is used only to choose the extra modifier added to the image.
    val isTablet = isTablet()

    when (sectionResult) {
        is ApiResult.Error -> {}
        is ApiResult.Loading -> {}
        is ApiResult.Success -> {
            // Takes the first section whose code is "jalvelix". It is null if there is no such
            // section or it has no md thumbnail.
            val victoryImage = sectionResult.result.find { it.code == "jalvelix" }?.thumb?.md

            // Debug log of the chosen URL, including null when no section matched.
            Log.d("MyLog", "victoryImage = $victoryImage")

            WhiteContentBox {
                ModuleTitleWithTransition(
                    typography = typography,
                    title = stringResource(R.string.our_victory),
                    contentDescription = stringResource(R.string.switch_to_our_victory_screen),
                    onClick = onLaunchOurVictoryScreen,
                )

                // The empty-string fallback means the image is still laid out when no thumbnail
                // exists.
                ImageWithPreloader(
                    imageUrl = victoryImage ?: "",
                    contentDescription = "изображение наша победа",
                    modifier = Modifier
                        .clickable { onLaunchOurVictoryScreen() }
                        .height(JalvelixTheme.dimens.size240)
                        .padding(bottom = JalvelixTheme.dimens.size16)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
                        .then(other = if (isTablet) {
                            // This is the same size240 as the earlier height, so on a tablet the
                            // height constraint is simply repeated.
                            Modifier.height(JalvelixTheme.dimens.size240)
                        } else Modifier),
                )

                NavigationButtonWithoutHorizontalPaddings(
                    name = stringResource(R.string.to_section),
                    onLaunchCallback = { onLaunchOurVictoryScreen() },
                )
            }
            // This spacer sits inside the Success branch, so the gap below the card appears only
            // when the card does.
            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
        }
    }
}
