/*
 * Single navigation destination that chooses its screen from a target argument in the back-stack
 * entry, so one route can open a star, the quiz or the main screen. It holds every view model any
 * branch might need, all fixed at construction, and reads target and starId afresh on each
 * composition. starId does double duty: it selects the star for "star" and becomes userId for
 * "invite".
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jalvelix.anniversary.ui.screens.actions.ActionsViewModel
import com.jalvelix.anniversary.ui.screens.main.MainScreen
import com.jalvelix.anniversary.ui.screens.movies.MoviesViewModel
import com.jalvelix.anniversary.ui.screens.news.NewsViewModel
import com.jalvelix.anniversary.ui.screens.odna.OdnaViewModel
import com.jalvelix.anniversary.ui.screens.photoBank.PhotosViewModel
import com.jalvelix.anniversary.ui.screens.quiz.StarsQuizScreen
import com.jalvelix.anniversary.ui.screens.quiz.StarsQuizViewModel
import com.jalvelix.anniversary.ui.screens.stars.StarsScreen
import com.jalvelix.anniversary.ui.screens.stars.StarsViewModel

internal class TargetRoute(
    private val starsQuizViewModel: StarsQuizViewModel,
    private val navController: NavHostController,
    private val starsViewModel: StarsViewModel,
    private val newsViewModel: NewsViewModel,
    private val actionViewModel: ActionsViewModel,
    private val photosViewModel: PhotosViewModel,
    private val movieViewModel: MoviesViewModel,
    private val odnaViewModel: OdnaViewModel
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Each value is null when the entry has no arguments bundle or lacks that key; neither is
        // defaulted, unlike in StarsRoute.
        val target: String? = backStackEntry.arguments?.getString("target")
        val starId: String? = backStackEntry.arguments?.getString("starId")

        // Matching is exact and case-sensitive. A null or unlisted target matches no branch, so
        // the destination composes nothing, and the "quiz" branch ignores starId entirely.
        when (target) {
            "star" -> StarsScreen(starsViewModel, navController, starId)
            "quiz" -> StarsQuizScreen(starsQuizViewModel, navController)
            "invite" -> MainScreen(
                navController,
                newsViewModel,
                actionViewModel,
                photosViewModel,
                movieViewModel,
                odnaViewModel,
                userId = starId
            )
        }
    }

}
