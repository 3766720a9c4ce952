/*
 * Builds the main screen destination: one object holds the navigation controller and five view
 * models, and each time it is invoked as composable content it hands all six to MainScreen. The
 * animated scope and back-stack entry are accepted to match the function type but are not used.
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

/**
 * Every dependency is fixed at construction, so all recompositions and visits through this
 * instance share the same controller and view models.
 */
internal class MainScreenDestination(
    private val navController: NavHostController,
    private val newsViewModel: NewsViewModel,
    private val actionViewModel: ActionsViewModel,
    private val photosViewModel: PhotosViewModel,
    private val movieViewModel: MoviesViewModel,
    private val odnaViewModel: OdnaViewModel
) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        MainScreen(
            navController = navController, newsViewModel = newsViewModel,
            actionViewModel = actionViewModel, photosViewModel = photosViewModel,
            moviesViewModel = movieViewModel, odnaViewModel = odnaViewModel
        )
    }
}
