/*
 * Keeps one shared composable lambda that renders an ActionItem through MainActionItem, created
 * once and reused.
 */
package com.jalvelix.anniversary.ui.screens.main

import androidx.compose.runtime.Composable

import com.jalvelix.anniversary.domain.models.ActionItem

internal object ComposableSingletonsActionModule {
    @JvmField
    val `lambda-1`: @Composable (ActionItem) -> Unit = { actionItem ->
        MainActionItem(actionItem)
    }
}
