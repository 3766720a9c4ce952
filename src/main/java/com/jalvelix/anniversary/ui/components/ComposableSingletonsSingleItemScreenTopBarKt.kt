/*
 * Holds one shared row-scoped composable lambda that draws the back-arrow vector resource tinted
 * with the theme's red colour.
 */
package com.jalvelix.anniversary.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.theme.jalvelixColors

internal object ComposableSingletonsSingleItemScreenTopBarKt {
  /**
   * The description comes from a string resource, so it follows the app's locale, unlike the fixed
   * close-icon literals.
   */
  val lambda1: @Composable RowScope.() -> Unit = {
    Icon(
      imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_back),
      contentDescription = stringResource(R.string.back),
      tint = jalvelixColors.red
    )
  }
}
