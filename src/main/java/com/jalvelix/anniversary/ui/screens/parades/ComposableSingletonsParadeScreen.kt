/*
 * Holds one composable lambda for a lazy list item scope that draws a fixed-height vertical
 * spacer; being a val on an object, it is created once and shared by every use.
 */
package com.jalvelix.anniversary.ui.screens.parades

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalvelix.anniversary.ui.theme.JalvelixTheme

object ComposableSingletonsParadeScreenKt {
    // Spacer item used between the entries of the parade list
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
    }
}
