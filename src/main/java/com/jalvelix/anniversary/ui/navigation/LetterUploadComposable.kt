/*
 * Presents LetterUploadScreen as composable content, passing along the letters view model captured
 * at construction.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.jalvelix.anniversary.ui.screens.letters.LetterUploadScreen
import com.jalvelix.anniversary.ui.screens.letters.LettersViewModel

/**
 * The field is private and immutable, so the screen's view model cannot be swapped later; using a
 * different one means building a new object.
 */
class LetterUploadComposable(
    private val lettersViewModel: LettersViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        LetterUploadScreen(viewModel = lettersViewModel)
    }
}
