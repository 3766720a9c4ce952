/*
 * Navigation destination that reads a starId argument from the back-stack entry and passes it,
 * along with the view model and navigation controller, to StarsScreen.
 */
package com.jalvelix.anniversary.ui.navigation

import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jalvelix.anniversary.ui.screens.stars.StarsScreen
import com.jalvelix.anniversary.ui.screens.stars.StarsViewModel

internal class StarsRoute(
    private val starsViewModel: StarsViewModel,
    private val navController: NavHostController
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // A missing arguments bundle and a missing starId key both become "", so StarsScreen
        // always receives a non-null String here, whereas TargetRoute's "star" branch passes
        // starId on as nullable.
        val screenArg: String = backStackEntry.arguments?.getString("starId") ?: ""
        // Runs on every recomposition, not only when the destination first appears.
        Log.d("MyLog", "screenArg = $screenArg")
        StarsScreen(starsViewModel, navController, screenArg)
    }
}
