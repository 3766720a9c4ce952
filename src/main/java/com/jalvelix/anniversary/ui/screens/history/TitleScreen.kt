// The history hub's title block (big red title with an icon), written from its caller in HistoryScaffoldContent.
package com.jalvelix.anniversary.ui.screens.history

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.jalvelix.anniversary.ui.components.RedTitleExtraBig
import com.jalvelix.anniversary.ui.components.WhiteContentBoxWithNotRoundTopCorners
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography

/**
 * Read once here and passed down to the title.
 */
@Composable
fun TitleScreen(
    title: String,
    @DrawableRes iconResId: Int,
) {
    val typography = LocalExtendedTypography.current
    WhiteContentBoxWithNotRoundTopCorners {
        // Keeps the icon level with the title, whether the title takes one line or several.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 gives the title the width left after the 64 icon, so a long title wraps
            // instead of pushing the icon out of the row.
            RedTitleExtraBig(
                typography = typography,
                name = title,
                modifier = Modifier.weight(1f)
            )
            // A null contentDescription marks the icon as decorative for accessibility services.
            Image(
                painter = painterResource(iconResId),
                contentDescription = null,
                modifier = Modifier.size(JalvelixTheme.dimens.size64)
            )
        }
    }
    // Emitted after the box, not inside it, so the 16 gap falls below the white box in the
    // caller's layout.
    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
}
