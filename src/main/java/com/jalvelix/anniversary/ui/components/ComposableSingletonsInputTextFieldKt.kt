/*
 * Holds one shared composable lambda that draws the Material close icon tinted with the theme's
 * darkGray2 colour.
 */
package com.jalvelix.anniversary.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.jalvelix.anniversary.ui.theme.jalvelixColors

internal object ComposableSingletonsInputTextFieldKt {
  /**
   * It takes no receiver, so any plain composable slot can host it.
   */
  val lambda1: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Close,
      contentDescription = "Очистить текст",
      tint = jalvelixColors.darkGray2
    )
  }
}
