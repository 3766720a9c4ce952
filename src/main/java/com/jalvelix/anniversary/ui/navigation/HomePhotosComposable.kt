/*
 * Renders HomePhotosScreen as composable content from a HomePhotosViewModel stored when the object
 * is built.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.jalvelix.anniversary.ui.screens.homePhotos.HomePhotosScreen
import com.jalvelix.anniversary.ui.screens.homePhotos.HomePhotosViewModel

class HomePhotosComposable(
    private val homePhotosViewModel: HomePhotosViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        HomePhotosScreen(viewModel = homePhotosViewModel)
    }
}
