/*
 * Draws a fixed text label as the content of a button row, in the theme's red colour and the
 * bastion18 style from the given typography.
 */
package com.jalvelix.anniversary.ui.screens.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

private class FriendsModuleButtonContent(
  private val typography: ExtendedTypography,
) : Function3<RowScope, Composer, Int, Unit> {
  override fun invoke(
    rowScope: RowScope,
    composer: Composer,
    changed: Int,
  ) {
    // Skip only when changed masked by 0x51 equals 16 and the composer is skipping: changed 16
    // masks to 16 and skips, while changed 17 masks to 17 and redraws.
    if ((changed and 0x51) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val style = typography.bastion18
      val text = "ПРИГЛАСИТЬ"
      Text(
        text = text,
        color = jalvelixColors.red,
        style = style,
      )
    }
  }
}
