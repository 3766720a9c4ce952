/*
 * Renders a module heading as one row: a red title in the caller's bastion40 style, followed by a
 * right-chevron icon. Only the title text reacts to taps, and it does so by invoking
 * onLaunchScreen.
 */
package com.jalvelix.anniversary.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * The caller supplies the typography rather than it being read from the theme; contentDescription
 * is passed unchanged to the chevron.
 */
@Composable
fun MainModuleTitle(
    typography: ExtendedTypography,
    title: String,
    contentDescription: String = "",
    onLaunchScreen: () -> Unit,
) {
    // Children align to the top, but the image overrides this to sit centered against the padded
    // title's height.
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the text all leftover width, which pushes the chevron to the end;
        // because clickable follows padding, the padding area itself is not clickable.
        Text(
            modifier = Modifier
                .padding(
                    start = JalvelixTheme.dimens.size16,
                    top = JalvelixTheme.dimens.size24,
                    bottom = JalvelixTheme.dimens.size24
                )
                .weight(1f)
                .clickable(
                    onClick = onLaunchScreen,
                ),
            text = title,
            color = jalvelixColors.red,
            style = typography.bastion40
        )

        // The chevron has no click handler of its own.
        Image(
            modifier = Modifier
                .padding(end = JalvelixTheme.dimens.size24)
                .align(Alignment.CenterVertically),
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_chevron_right),
            contentDescription = contentDescription
        )

    }
}
