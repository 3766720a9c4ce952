/*
 * Renders SingleHistoryQuizScreen as composable content from the HistoryQuizViewModel passed in at
 * construction, the same type HistoryQuizComposable holds.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.jalvelix.anniversary.ui.screens.history_quiz.HistoryQuizViewModel
import com.jalvelix.anniversary.ui.screens.history_quiz.SingleHistoryQuizScreen

/**
 * Constructing both quiz composables with one view model instance lets the two quiz screens read
 * and update the same object.
 */
class SingleHistoryQuizComposable (
    private val historicalQuizViewModel: HistoryQuizViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        SingleHistoryQuizScreen(viewModel = historicalQuizViewModel)
    }
}
