/*
 * Supplies the photos block of the main list: invoke hands the current photo ApiResult and the
 * photos view model to PhotosModule, plus a click handler. That handler writes three MutableStates
 * owned by the caller, setting the selection and list before it raises showHomePhotoDialog.
 */
package com.jalvelix.anniversary.ui.screens.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.PhotoBankItem
import com.jalvelix.anniversary.ui.screens.photoBank.PhotosViewModel
import com.jalvelix.anniversary.ui.theme.ExtendedTypography

internal class MainContentPhotosItem(
    private val typography: ExtendedTypography,
    private val onLaunchPhotosScreen: () -> Unit,
    private val photosViewModel: PhotosViewModel,
    private val apiPhotosResult: State<ApiResult<List<PhotoBankItem>>>,
    private val selectedPhotoItem: MutableState<Int?>,
    private val currentPhotoList: MutableState<List<PhotoBankItem>?>,
    private val showHomePhotoDialog: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // With no keys, remember keeps one lambda instance for the lifetime of this item, so
        // PhotosModule receives the same handler across recompositions; this is correct because
        // the lambda captures the MutableState objects themselves, not their current values.
        val onPhotoClick = remember {
            { clickedItem: Int, photoList: List<PhotoBankItem> ->
                selectedPhotoItem.value = clickedItem
                // selectedPhotoItem is the id of a photo in currentPhotoList, so both are set from
                // the same click.
                currentPhotoList.value = photoList
                // Set last, so by the time the flag turns true the selected id and photo list are
                // already in place.
                showHomePhotoDialog.value = true
            }
        }
        PhotosModule(
            typography,
            onLaunchPhotosScreen,
            apiPhotosResult.value,
            photosViewModel,
            onPhotoClick
        )
    }
}
