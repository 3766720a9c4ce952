/*
 * Holds one shared composable lambda that renders nothing when invoked.
 */
package com.jalvelix.anniversary.ui.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsTopTabCategoriesKt {
  val lambda1: @Composable () -> Unit = {}
}
