/*
 * Requests the notification-posting permission once when this composable enters composition and
 * keeps the result in local state.
 */
package com.jalvelix.anniversary.ui.audioPlayer

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

@Composable
fun RequestNotificationPermissions() {
    // Starts false until the launcher callback reports the grant.
    var hasNotificationPermission by remember { mutableStateOf(false) }
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            hasNotificationPermission = isGranted
        }

    // A constant key launches the request on entry to composition, not on each recomposition.
    LaunchedEffect(true) {
        launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

}
