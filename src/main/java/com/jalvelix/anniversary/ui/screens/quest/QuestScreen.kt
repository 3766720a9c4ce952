/*
 * Shows a full-screen scaffold with a title and two buttons, and wires those buttons to navigation
 * callbacks. QuestScreen reads the navigation controller from a composition local and passes
 * lambdas down to TestsContent, which only calls them on click and holds no navigation logic of
 * its own. Pressing the history button navigates to a new Destination.HistoryScreen instance.
 */
package com.jalvelix.anniversary.ui.screens.quest

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.screens.home.HomeViewModel

@Composable
fun QuestScreen() {
    // Read during composition, so an ancestor must provide this local before QuestScreen is
    // composed.
    val navController = LocalNavController.current

    fun toNewsScreen() {

    }

    fun toHistoryScreen() {

        // With no navigation options given, each press adds another entry to the back stack.
        navController.navigate(Destination.HistoryScreen())
    }

    TestsContent(
        onLaunchNewsScreen = { toNewsScreen() },
        onLaunchHistoryScreen = { toHistoryScreen() }
    )
}

@Composable
fun TestsContent(
    onLaunchNewsScreen: () -> Unit, onLaunchHistoryScreen: () -> Unit) {

    // hiltViewModel scopes the instance to the nearest ViewModelStoreOwner, such as the current
    // back stack entry, so recompositions reuse the same instance.
    val viewModel: HomeViewModel = hiltViewModel()

    Scaffold(modifier = Modifier
        .fillMaxSize()) { innerPadding ->

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text("tests screen", modifier = Modifier.padding(innerPadding))

            Button(onClick = {
                onLaunchNewsScreen()
            }) {

                Text("to news screen")
            }
            Button(onClick = {
                onLaunchHistoryScreen()
            }) {

                Text("to history screen")
            }

        }
    }
}


@Composable
private fun TestsScreenPreview() {

}
