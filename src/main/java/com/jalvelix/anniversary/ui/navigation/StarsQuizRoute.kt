/*
 * Navigation destination that shows StarsQuizScreen with a quiz view model and the navigation
 * controller, ignoring scope and back-stack entry; TargetRoute renders the same screen the same
 * way when its target argument is "quiz".
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jalvelix.anniversary.ui.screens.quiz.StarsQuizScreen
import com.jalvelix.anniversary.ui.screens.quiz.StarsQuizViewModel

internal class StarsQuizRoute(
    private val starsQuizViewModel: StarsQuizViewModel,
    private val navController: NavHostController
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        StarsQuizScreen(starsQuizViewModel, navController)
    }
}
