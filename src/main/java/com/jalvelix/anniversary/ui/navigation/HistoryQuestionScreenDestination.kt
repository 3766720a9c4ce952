/*
 * Turns the history question screen into a navigation destination by implementing the composable
 * two-argument function type that takes an animated content scope and a back-stack entry.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.jalvelix.anniversary.ui.screens.history_quiz.HistoryQuestionScreen
import com.jalvelix.anniversary.ui.screens.history_quiz.HistoryQuizViewModel

internal class HistoryQuestionScreenDestination(private val historicalQuizViewModel: HistoryQuizViewModel) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // No route arguments are read, so the quiz view model held by this object is the only
        // input the screen receives.
        HistoryQuestionScreen(viewModel = historicalQuizViewModel)
    }
}
