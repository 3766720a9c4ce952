/*
 * Holds one composable lambda for a RowScope slot that draws the notification icon tinted red.
 * Because it lives in an object, the same lambda instance is reused wherever it is passed.
 */
package com.jalvelix.anniversary.ui.screens.rating

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.theme.jalvelixColors

internal object StarsRatingScreenSingletons {
    val lambda1: @Composable RowScope.() -> Unit = {
        Icon(imageVector = ImageVector.vectorResource(R.drawable.ic_notificate), contentDescription = "назад", tint = jalvelixColors.red)
    }
}
