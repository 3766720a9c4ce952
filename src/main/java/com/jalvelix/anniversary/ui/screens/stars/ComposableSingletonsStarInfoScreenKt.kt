/*
 * Provides one shared composable lambda for a row slot that draws the close icon from a vector
 * resource, with an accessibility description and the theme's dark gray tint.
 */
package com.jalvelix.anniversary.ui.screens.stars

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.theme.jalvelixColors

internal object ComposableSingletonsStarInfoScreenKt {
  /**
   * Held as a field, so every caller shares the same lambda instance.
   */
  val `lambda-1`: @Composable RowScope.() -> Unit = {
    Image(
      imageVector = ImageVector.vectorResource(id = R.drawable.ic_close),
      contentDescription = "Закрыть",
      colorFilter = ColorFilter.tint(color = jalvelixColors.darkGray)
    )
  }
}
