/*
 * Navigation destination that shows StarsQuestionQuizScreen with a StarsQuizViewModel and the
 * navigation controller; StarsQuizRoute and the "quiz" branch of TargetRoute take the same view
 * model type, so one shared instance would carry quiz state between them. No route argument is
 * read.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jalvelix.anniversary.ui.screens.quiz.StarsQuestionQuizScreen
import com.jalvelix.anniversary.ui.screens.quiz.StarsQuizViewModel

internal class StarsQuestionQuizRoute(
    private val starsQuizViewModel: StarsQuizViewModel,
    private val navController: NavHostController
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        StarsQuestionQuizScreen(starsQuizViewModel, navController)
    }
}
