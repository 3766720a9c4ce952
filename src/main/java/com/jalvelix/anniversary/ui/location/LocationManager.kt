/*
 * Asks for coarse and fine location permissions from Compose and reads the device position through
 * a FusedLocationProviderClient, reporting each result to caller callbacks as a latitude/longitude
 * pair. RequestLocationPermission launches the system request and picks one of three outcome
 * callbacks. The two location readers first check both permissions through
 * areLocationPermissionsGranted and do nothing when either is missing. Both readers add their task
 * listeners while composing, so they run each time their caller composes.
 */
package com.jalvelix.anniversary.ui.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Location
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

// When we call this Composable it will ask user to grant Fine and Coarse location
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RequestLocationPermission(
    onPermissionGranted: () -> Unit,
    onPermissionDenied: () -> Unit,
    onPermissionsRevoked: () -> Unit) {
    val locationPermissionsState = rememberMultiplePermissionsState(listOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION)
    )

    // Keyed on the remembered state object and on whether all permissions are granted, so the
    // effect runs again once the user grants them, not on every recomposition.
    LaunchedEffect(
        key1 = locationPermissionsState,
        key2 = locationPermissionsState.allPermissionsGranted
    ) {
        // True only when no permission is granted. With two permissions, both revoked gives 2 ==
        // 2; only coarse granted gives 2 against 1, which is false.
        val allPermissionsRevoked =
            locationPermissionsState.permissions.size ==
                    locationPermissionsState.revokedPermissions.size

        val permissionsToRequest = locationPermissionsState.permissions.filter {
            !it.status.isGranted
        }

        // The request is asynchronous, so the branch below uses the state as it stands when the
        // effect starts. If the user grants both permissions, allPermissionsGranted changes and
        // the effect runs again.
        if (permissionsToRequest.isNotEmpty()) locationPermissionsState.launchMultiplePermissionRequest()

        // The revoked check comes first, so a partial grant such as coarse only falls through to
        // onPermissionDenied.
        if (allPermissionsRevoked) {
            onPermissionsRevoked()
        } else if (locationPermissionsState.allPermissionsGranted) {
            onPermissionGranted()
        } else {
            onPermissionDenied()
        }
    }
}

@Composable
fun getLastUserLocation(
    fusedLocationProviderClient: FusedLocationProviderClient,
    onGetLastLocationSuccess: (Pair<Double, Double>) -> Unit,
    onGetLastLocationFailed: (Exception) -> Unit,
    onGetLastLocationIsNull: () -> Unit
) {
    // Without both permissions, no listener is added and none of the three callbacks fires.
    if (areLocationPermissionsGranted()) {
        // λήψη τοποθεσίας από cache που κάποια άλλη εφαμρογή έχει κάνει request πρόσφατα
        // η τοποθεσία μπορεί να είναι αρκετά παλιά ή και null
        fusedLocationProviderClient.lastLocation.addOnSuccessListener(remember(onGetLastLocationSuccess, onGetLastLocationIsNull) {
            OnSuccessListener { location: Location? ->
                location?.let {
                    onGetLastLocationSuccess(Pair(location.latitude, location.longitude))
                } ?: onGetLastLocationIsNull()
            }
        }).addOnFailureListener(remember(onGetLastLocationFailed) {
            OnFailureListener { exception ->
                onGetLastLocationFailed(exception)
            }
        })
    }

}

@SuppressLint("MissingPermission")
@Composable
fun getCurrentUserLocation(
    fusedLocationProviderClient: FusedLocationProviderClient,
    onGetCurrentLocationSuccess: (Pair<Double, Double>) -> Unit,
    onGetCurrentLocationFailed: (Exception) -> Unit,
    priorityHighAccuracy: Boolean = true,
) {
    // The default of true selects high accuracy; false selects balanced power accuracy instead.
    val priority = if (priorityHighAccuracy) {
        Priority.PRIORITY_HIGH_ACCURACY
    } else {
        Priority.PRIORITY_BALANCED_POWER_ACCURACY
    }

    if (areLocationPermissionsGranted()) {
        fusedLocationProviderClient.getCurrentLocation(
            priority,
            CancellationTokenSource().token,
        ).addOnSuccessListener(remember(onGetCurrentLocationSuccess) {
            // A null location invokes no callback here, unlike getLastUserLocation, which reports
            // it through onGetLastLocationIsNull.
            OnSuccessListener { location: Location? ->
                location?.let {
                    onGetCurrentLocationSuccess(Pair(location.latitude, location.longitude))
                }
            }
        }).addOnFailureListener(remember(onGetCurrentLocationFailed) {
            OnFailureListener { exception ->
                onGetCurrentLocationFailed(exception)
            }
        })
    }
}

/**
 * Composable only because it reads LocalContext. Returns true only when both fine and coarse are
 * granted, so approximate-only access gives false.
 */
@Composable
private fun areLocationPermissionsGranted(): Boolean {
    val context = LocalContext.current
    return ActivityCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION,
    ) == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED
}
