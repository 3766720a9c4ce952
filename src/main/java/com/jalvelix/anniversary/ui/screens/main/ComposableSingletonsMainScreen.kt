/*
 * Keeps one shared composable lambda for a lazy list item that only adds empty vertical space.
 */
package com.jalvelix.anniversary.ui.screens.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.jalvelix.anniversary.ui.theme.JalvelixTheme

internal object ComposableSingletonsMainScreen {
    /**
     * The LazyItemScope receiver is not used. The lambda just emits a spacer that is size48 tall.
     */
    @JvmField
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size48))
    }
}
