/*
 * Navigation destination that forwards a navigation controller and five view models, all fixed at
 * construction, to OurVictoryScreen each time the host composes it.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jalvelix.anniversary.ui.screens.homePhotos.HomePhotosViewModel
import com.jalvelix.anniversary.ui.screens.history_quiz.HistoryQuizViewModel
import com.jalvelix.anniversary.ui.screens.letters.LettersViewModel
import com.jalvelix.anniversary.ui.screens.ourVictory.OurVictoryScreen
import com.jalvelix.anniversary.ui.screens.townGlory.TownGloryViewModel
import com.jalvelix.anniversary.ui.screens.townHeroes.TownHeroesViewModel

internal class OurVictoryRoute(
    private val navController: NavHostController,
    private val townHeroViewModel: TownHeroesViewModel,
    private val townGloryViewModel: TownGloryViewModel,
    private val homePhotosViewModel: HomePhotosViewModel,
    private val lettersViewModel: LettersViewModel,
    private val historicalQuizViewModel: HistoryQuizViewModel
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Arguments are passed by name, so field names need not match the screen's parameters:
        // townHeroViewModel feeds townHeroesViewModel. The back-stack entry is never read, so this
        // route takes no arguments.
        OurVictoryScreen(
            navController = navController,
            townHeroesViewModel = townHeroViewModel,
            townGloryViewModel = townGloryViewModel,
            homePhotosViewModel = homePhotosViewModel,
            lettersViewModel = lettersViewModel,
            historicalQuizViewModel = historicalQuizViewModel
        )
    }

}
