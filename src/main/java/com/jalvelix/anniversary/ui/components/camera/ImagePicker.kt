/*
 * Runs a camera permission request and then an image crop flow, returning the cropped picture as a
 * Bitmap and a Uri. After composition a LaunchedEffect asks for the CAMERA permission. A grant
 * calls cropImage, which starts the cropper through imageCropLauncher, and a refusal asks once
 * more through requestPermissionLauncher. The crop result is decoded into the remembered bitmap
 * state and handed to onImagePicked, and onPickImage runs whatever the outcome. All three
 * launchers are registered during composition, so they exist before the effect fires.
 */
package com.jalvelix.anniversary.ui.components.camera

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

@Composable
fun ImagePicker(
    aspectRatioX: Int = 1,
    aspectRatioY: Int = 1,
    fixAspectRatio: Boolean = false,
    isImageSourceIncludeCamera: Boolean,
    isImageSourceIncludeGallery: Boolean,
    cropShape: CropImageView.CropShape = CropImageView.CropShape.RECTANGLE,
    guidelines: CropImageView.Guidelines = CropImageView.Guidelines.ON,
    extra: Int = 0,
    onPickImage: () -> Unit,
    onImagePicked: (Bitmap?, Uri?) -> Unit,

    ){

    val bitmap = remember { mutableStateOf<Bitmap?>(null)  }
    // The context must be an Activity, since any other context makes this cast throw
    // ClassCastException.
    val context = LocalContext.current  as Activity
    Log.d("MyLog","open ImagePicker")
    Log.d("MyLog","isImageSourceIncludeCamera = $isImageSourceIncludeCamera, isImageSourceIncludeGallery = $isImageSourceIncludeGallery")


    // Registered first because both permission callbacks hand this launcher to cropImage.
    val imageCropLauncher = rememberLauncherForActivityResult(contract = CropImageContract()){result->
        if (result.isSuccessful) {
            // use the returned uri
            val uriContent = result.uriContent
            uriContent?.let {
                // ImageDecoder exists only from API 28, so older devices fall back to
                // MediaStore.Images.Media.getBitmap; for example, API 26 takes the first branch.
                bitmap.value = if (Build.VERSION.SDK_INT < 28)
                    MediaStore.Images.Media.getBitmap(context.contentResolver, uriContent)
                else {
                    val source = ImageDecoder.createSource(context.contentResolver, uriContent)
                    ImageDecoder.decodeBitmap(source)
                }

                Log.d("MyLog","bitmap 1 = ${bitmap.value}")
                // Called only when the crop succeeded and returned a non-null uri.
                onImagePicked(bitmap.value, result.uriContent)
            }

        } else {
            // an error occurred
            val exception = result.error
            println("ImageCropping error: $exception")
        }

        // Runs after every crop result, including errors and a null uri, so callers can reset
        // their picking state here.
        onPickImage()
    }

    val requestPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
        if (isGranted) {
            // Reached only after the first request was refused and this second one is granted.
            cropImage(imageCropLauncher, aspectRatioX, aspectRatioY, fixAspectRatio, isImageSourceIncludeCamera,isImageSourceIncludeGallery, cropShape, guidelines)
        } else {
            println("permission camera is not granted")
            Log.d("MyLog","isGranted is not")
        }
    }

    var isPermissionCameraGranted = remember { mutableStateOf(false) }
    // Keyed on Unit, so the permission check runs once per entry into composition, not on each
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        isPermissionCameraGranted.value = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    val cameraPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
        if (isGranted) {
            cropImage(imageCropLauncher, aspectRatioX, aspectRatioY, fixAspectRatio, isImageSourceIncludeCamera, isImageSourceIncludeGallery, cropShape, guidelines)

        } else {
            // A refusal here triggers one more request; if that one is also refused, the flow ends
            // with only a log line and no callback.
            requestPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    // Both source flags are keys, so changing either one restarts the effect and starts the
    // permission request and crop flow again.
    LaunchedEffect(key1 = isImageSourceIncludeGallery,isImageSourceIncludeCamera) {
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

}

private fun cropImage(
    imageCropLauncher: ManagedActivityResultLauncher<CropImageContractOptions,CropImageView.CropResult>,
    aspectRatioX: Int,
    aspectRatioY: Int,
    fixAspectRatio: Boolean,
    isImageSourceIncludeCamera: Boolean,
    isImageSourceIncludeGallery: Boolean,
    cropShape: CropImageView.CropShape,
    guidelines: CropImageView.Guidelines,
){
    // With uri = null the cropper first offers its own source choice, limited to gallery and/or
    // camera by the two flags, then crops using the given shape, guidelines and aspect ratio.
    imageCropLauncher.launch(
        CropImageContractOptions(uri = null,
            cropImageOptions = CropImageOptions(
                imageSourceIncludeGallery = isImageSourceIncludeGallery,
                imageSourceIncludeCamera = isImageSourceIncludeCamera,
                cropShape = cropShape,
                guidelines = guidelines,
                fixAspectRatio = fixAspectRatio,
                aspectRatioX = aspectRatioX,
                aspectRatioY = aspectRatioY,
                )
        )
    )
}
