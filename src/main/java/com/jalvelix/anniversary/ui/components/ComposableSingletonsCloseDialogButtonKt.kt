/*
 * Holds one shared row-scoped composable lambda that draws the close vector resource as an Image.
 */
package com.jalvelix.anniversary.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.jalvelix.anniversary.R

internal object ComposableSingletonsCloseDialogButtonKt {
  /**
   * The RowScope receiver lets it serve only as row-scoped content; its description is a fixed
   * literal.
   */
  val lambda1: @Composable RowScope.() -> Unit = {
    Image(
      imageVector = ImageVector.vectorResource(R.drawable.ic_close),
      contentDescription = "Закрыть"
    )
  }
}
