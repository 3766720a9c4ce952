/*
 * Exposes the photo bank screen as a composable navigation destination taking an animated content
 * scope and a back-stack entry.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.jalvelix.anniversary.ui.screens.photoBank.PhotosScreen
import com.jalvelix.anniversary.ui.screens.photoBank.PhotosViewModel

internal class PhotosScreenDestination(private val photosViewModel: PhotosViewModel) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Neither parameter is read, and the screen receives just the photos view model held by
        // this object.
        PhotosScreen(viewModel = photosViewModel)
    }
}
