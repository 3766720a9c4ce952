/*
 * The splash screen draws a centred logo on a white, full-screen box and starts a one-shot
 * coroutine that waits and then navigates.
 */
package com.jalvelix.anniversary.ui.screens.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import kotlinx.coroutines.delay

/** The start destination: the logo for a moment, then the main hub, with the splash left off the back stack. */
@Composable
fun SplashScreen() {
    val navController = LocalNavController.current
    // The Unit key starts the effect once per entry into composition. If the screen leaves
    // composition before the delay ends, the coroutine is cancelled and no navigation happens.
    LaunchedEffect(Unit) {
        // The delay is 1500 ms, so the logo shows for 1.5 seconds.
        delay(1500L)
        navController.navigate(Destination.MainScreen()) {
            // With inclusive set to true, the splash entry itself is removed along with anything
            // above it.
            popUpTo(Destination.SplashScreen()) { inclusive = true }
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(jalvelixColors.white),
        contentAlignment = Alignment.Center
    ) {
        // A null contentDescription marks the logo as decorative for accessibility services.
        Image(imageVector = ImageVector.vectorResource(R.drawable.logo_splash_screen), contentDescription = null)
    }
}
