/*
 * Keeps one composable lambda as a static field through @JvmField. It draws the ic_close vector
 * inside a RowScope, such as a button's content, with the Russian word for "Close" as its content
 * description.
 */
package com.jalvelix.anniversary.ui.screens.homePhotos

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.jalvelix.anniversary.R

internal object ComposableSingletonsSingleHomePhotoScreenKt {
    // Content of the close button
    @JvmField
    val lambda1: @Composable RowScope.() -> Unit = {
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_close),
            contentDescription = "Закрыть"
        )
    }
}
