package com.jalvelix.anniversary.ui.screens.notifications

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.theme.jalvelixColors

// Content of the close button on the notifications screen
internal val lambda1: @Composable RowScope.() -> Unit = {
   Image(
      imageVector = ImageVector.vectorResource(R.drawable.ic_close),
      contentDescription = "Закрыть",
      modifier = Modifier,
      alignment = Alignment.Center,
      contentScale = ContentScale.Fit,
      alpha = 1.0f,
      colorFilter = ColorFilter.tint(jalvelixColors.darkGray)
   )
}
