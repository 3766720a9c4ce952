/*
 * Draws a share section: a centered title above a centered row of three tappable icons. Each icon
 * calls shareUrlViaApp with the same context and link, differing only in the package-name constant
 * passed. The composable keeps no state of its own; every tap goes straight to that helper.
 */
package com.jalvelix.anniversary.ui.components

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.OK_PACKAGE_NAME
import com.jalvelix.anniversary.ui.utils.TELEGRAM_PACKAGE_NAME
import com.jalvelix.anniversary.ui.utils.VK_PACKAGE_NAME
import com.jalvelix.anniversary.ui.utils.shareUrlViaApp

/**
 * The default for shareTitle is read through stringResource, which is allowed because default
 * arguments of a composable are evaluated in the composition. Callers pass context explicitly
 * rather than having it read from the composition.
 */
@Composable
fun ShareBlock(
    typography: ExtendedTypography,
    link: String,
    shareTitle: String = stringResource(R.string.share),
    context: Context,
) {
    // The column's Start alignment is overridden for both children, since each one sets its own
    // align(CenterHorizontally).
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = JalvelixTheme.dimens.size48),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // fontSize is passed separately, so it replaces the size that comes from the
        // heliosRegular16 style.
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = shareTitle,
            fontSize = JalvelixTheme.dimens.fontSize24,
            style = typography.heliosRegular16,
            color = jalvelixColors.darkGray
        )

        // The row is centered as a whole, while Start arrangement packs the icons together with
        // spacing coming only from each icon's end padding.
        Row(
            modifier = Modifier
                .padding(
                    top = JalvelixTheme.dimens.size16,
                    bottom = JalvelixTheme.dimens.size24
                )
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Padding comes before clickable, so the 32-unit end gap is outside the tappable area.
            Image(
                painter = painterResource(id = R.drawable.ic_vk_round),
                contentDescription = stringResource(id = R.string.share_in_vk),
                modifier = Modifier
                    .padding(end = JalvelixTheme.dimens.size32)
                    .clickable { shareUrlViaApp(context, VK_PACKAGE_NAME, link) }

            )

            // Unlike its siblings, this icon loads through vectorResource, so its drawable must be
            // a vector resource.
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_ok_round),
                contentDescription = stringResource(id = R.string.share_in_ok),
                modifier = Modifier
                    .padding(end = JalvelixTheme.dimens.size32)
                    .clickable { shareUrlViaApp(context, OK_PACKAGE_NAME, link) }

            )

            // As the last icon, it has no end padding.
            Image(
                painter = painterResource(id = R.drawable.ic_telegram_round),
                contentDescription = stringResource(id = R.string.share_in_telegram),
                modifier = Modifier
                    .clickable { shareUrlViaApp(context, TELEGRAM_PACKAGE_NAME, link) }
            )
        }
    }
}
