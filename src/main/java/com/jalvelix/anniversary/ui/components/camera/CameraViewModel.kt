/*
 * Keeps the currently chosen image Uri in a MutableStateFlow that starts as null; setCurrentUri
 * replaces it, and collectors of imageUrl receive each new value.
 */
package com.jalvelix.anniversary.ui.components.camera

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CameraViewModel @Inject constructor():ViewModel() {

    private val _imageUrl = MutableStateFlow<Uri?>(null)
    /**
     * Read-only view, so only this class writes the Uri.
     */
    val imageUrl: StateFlow<Uri?> = _imageUrl.asStateFlow()

    fun setCurrentUri(uri: Uri?) {
        _imageUrl.value = uri
    }

    fun createMixedPhoto(bitmap: Bitmap) {
        Log.d("MyLog","mixed bitmap = $bitmap")
    }

}
