/*
 * Renders LettersScreen as composable content using a letters view model given at construction,
 * the same type LetterUploadComposable takes.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.jalvelix.anniversary.ui.screens.letters.LettersScreen
import com.jalvelix.anniversary.ui.screens.letters.LettersViewModel

class LettersComposable(
    private val lettersViewModel: LettersViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Called with the animation scope and back-stack entry, while the screen itself receives only
     * the stored view model.
     */
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        LettersScreen(viewModel = lettersViewModel)
    }
}
