/*
 * Holds every argument of recomposeMainScreen except the last two, so that the call can be made
 * later given only a Composer and an Int. The fields are fixed at construction, and each invoke
 * passes them in declaration order, followed by the two call arguments. The result is whatever
 * recomposeMainScreen returns.
 */
package com.jalvelix.anniversary.ui.screens.main

import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.jalvelix.anniversary.ui.screens.actions.ActionsViewModel
import com.jalvelix.anniversary.ui.screens.movies.MoviesViewModel
import com.jalvelix.anniversary.ui.screens.news.NewsViewModel
import com.jalvelix.anniversary.ui.screens.odna.OdnaViewModel
import com.jalvelix.anniversary.ui.screens.photoBank.PhotosViewModel

class MainScreenRecomposeLambda(val navController: NavController, val text: String, val newsViewModel: NewsViewModel, val actionsViewModel: ActionsViewModel, val photosViewModel: PhotosViewModel, val moviesViewModel: MoviesViewModel, val odnaViewModel: OdnaViewModel, val callback7: () -> Unit, val callback8: () -> Unit, val callback9: () -> Unit, val callback10: () -> Unit, val callback11: () -> Unit, val callback12: () -> Unit, val callback13: () -> Unit, val callback14: () -> Unit, val callback15: () -> Unit, val callback16: () -> Unit, val callback17: () -> Unit, val callback18: () -> Unit, val changed: Int, val changed1: Int, val changed2: Int) : Function2<Any?, Any?, Any?> {
    /**
     * p1 and p2 arrive untyped through Function2, so the casts throw if a caller passes anything
     * but a Composer and a non-null Int.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return recomposeMainScreen(this.navController, this.text, this.newsViewModel, this.actionsViewModel, this.photosViewModel, this.moviesViewModel, this.odnaViewModel, this.callback7, this.callback8, this.callback9, this.callback10, this.callback11, this.callback12, this.callback13, this.callback14, this.callback15, this.callback16, this.callback17, this.callback18, this.changed, this.changed1, this.changed2, p1 as Composer, p2 as Int)
    }
}
