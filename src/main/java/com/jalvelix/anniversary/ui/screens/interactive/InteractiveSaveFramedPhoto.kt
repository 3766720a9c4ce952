/*
 * Lays the selected frame over the user's photo, stores the framed result in the view model, saves
 * it to the gallery and shows a snackbar message with the outcome.
 */
package com.jalvelix.anniversary.ui.screens.interactive

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.State
import com.jalvelix.anniversary.domain.models.BorderItem
import com.jalvelix.anniversary.ui.components.camera.overlayImage
import com.jalvelix.anniversary.ui.helpers.snackBar.Snack
import com.jalvelix.anniversary.ui.utils.saveBitmapToGallery

internal suspend fun saveFramedPhoto(
    viewModel: InteractiveViewModel,
    context: Context,
    selectedFrame: State<BorderItem>,
    userPhoto: State<Pair<Bitmap, Uri?>?>
) {
    // An empty small thumbnail skips the whole step, while the large thumbnail is the image that
    // gets overlaid.
    if (selectedFrame.value.thumb.sm.isNotEmpty()) {
        // Returns early without saving if there is no photo, the photo has no Uri, or the overlay
        // gives null.
        val framed = userPhoto.value?.second?.let {
            overlayImage(it, selectedFrame.value.thumb.lg, context)
        } ?: return
        // The overlay result is swapped into the view model's order, with the bitmap first.
        viewModel.setUserPhoto(Pair(framed!!.second, framed.first))
        val success = saveBitmapToGallery(
            context = context,
            bitmap = framed.second,
            fileName = "jalvelix80"
        )
        // Only a successful save resets the state to BEGIN. On failure the state stays as it was.
        if (success) {
            Snack(Throwable("Успешно сохранено в папку Изображения"))
            viewModel.setState(
                InteractiveViewModel.InteractiveState.BEGIN
            )
        } else {
            Snack(Throwable("Не удалось сохранить изображение"))
        }
    }
}
