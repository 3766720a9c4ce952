/*
 * Holds a replaceable reference to the list spacer item from
 * RecommendedSingleEuropeLiberationScreenItemLambda, shared by callers.
 */
package com.jalvelix.anniversary.ui.screens.europeLiberation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsRecommendedSingleEuropeLiberationScreen {
    internal var lambda1: @Composable LazyItemScope.() -> Unit =
            RecommendedSingleEuropeLiberationScreenItemLambda
}
