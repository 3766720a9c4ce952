// Written from its caller (StarsScreen) and CameraViewModel: one photo from the system camera.
package com.jalvelix.anniversary.ui.components.camera

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import java.io.File

/**
 * Takes one photo with the system camera into a file in cacheDir and hands back its FileProvider uri.
 */
@Composable
fun CameraScreen(
    onGetPhotoSuccess: (Uri?) -> Unit,
    onGetPhotoError: () -> Unit,
    onPhotoActionCancel: () -> Unit,
    viewModel: CameraViewModel = hiltViewModel()
) {
    val context = LocalContext.current

    val takePicture = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { isSaved ->
        if (isSaved) {
            onGetPhotoSuccess(viewModel.imageUrl.value)
        } else {
            onPhotoActionCancel()
        }
    }

    // The camera opens once each time this composable enters composition.
    LaunchedEffect(Unit) {
        try {
            val file = File(context.cacheDir, "selfie_${System.currentTimeMillis()}.jpg")
            val uri = FileProvider.getUriForFile(context, "com.jalvelix.anniversary.provider", file)
            viewModel.setCurrentUri(uri)
            takePicture.launch(uri)
        } catch (e: Exception) {
            onGetPhotoError()
        }
    }
}
