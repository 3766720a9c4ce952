/*
 * Supplies the quiz screen as composable content, rendering HistoryQuizScreen with the quiz view
 * model passed in at construction.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.jalvelix.anniversary.ui.screens.history_quiz.HistoryQuizScreen
import com.jalvelix.anniversary.ui.screens.history_quiz.HistoryQuizViewModel

/**
 * Shares its view model type with SingleHistoryQuizComposable; whoever constructs the two decides
 * whether they receive one instance.
 */
class HistoryQuizComposable(
    private val historicalQuizViewModel: HistoryQuizViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        HistoryQuizScreen(viewModel = historicalQuizViewModel)
    }
}
