/*
 * Renders the home-photo upload screen as composable content, driven by a HomePhotosViewModel held
 * from construction.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.jalvelix.anniversary.ui.screens.homePhotos.HomePhotoUploadScreen
import com.jalvelix.anniversary.ui.screens.homePhotos.HomePhotosViewModel

/**
 * Takes the same view model type as HomePhotosComposable, so one instance can be handed to both
 * screens if they are to share state.
 */
class HomePhotoUploadComposable(
    private val homePhotosViewModel: HomePhotosViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        HomePhotoUploadScreen(viewModel = homePhotosViewModel)
    }
}
