/*
 * Shows the photo bank section of the main screen only after the photo list loads successfully. On
 * success it draws a white box with a title that opens the photos screen, then a fixed-height
 * pager of photos, then a spacer. Clicking a photo first tells the view model which photo was
 * selected, then asks the caller to open the dialog with that id and the displayed list.
 */
package com.jalvelix.anniversary.ui.screens.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.PhotoBankItem
import com.jalvelix.anniversary.ui.components.MainScreenPagerCard
import com.jalvelix.anniversary.ui.components.ModuleTitleWithTransition
import com.jalvelix.anniversary.ui.components.WhiteContentBoxWithoutRightPadding
import com.jalvelix.anniversary.ui.screens.photoBank.PhotosViewModel
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme

/**
 * Holds no state of its own; the caller supplies the result, the view model and both navigation
 * callbacks.
 */
@Composable
fun PhotosModule(
    typography: ExtendedTypography,
    onLaunchPhotosScreen: () -> Unit,
    apiResult: ApiResult<List<PhotoBankItem>>,
    viewModel: PhotosViewModel,
    onLaunchPhotoDialog: (photoId: Int, photos: List<PhotoBankItem>) -> Unit
) {
    // Loading and Error emit nothing, so the whole section, spacer included, takes no space until
    // data arrives.
    when (apiResult) {
        is ApiResult.Loading -> {}
        is ApiResult.Error -> {}
        is ApiResult.Success -> {
            WhiteContentBoxWithoutRightPadding {
                ModuleTitleWithTransition(
                    typography = typography,
                    title = stringResource(R.string.photobank),
                    contentDescription = stringResource(R.string.switch_to_photobank_screen),
                    onClick = onLaunchPhotosScreen
                )
                Box(modifier = Modifier.height(JalvelixTheme.dimens.size320),
                    contentAlignment = Alignment.TopStart) {
                    // A null result becomes an empty list, so the pager gets zero items instead of
                    // failing.
                    val photos = apiResult.result ?: emptyList()
                    // The dialog gets the same list the pager shows, so the clicked photo is always
                    // in it.
                    MainScreenPagerCard(
                        itemList = photos,
                        itemWidth = 324.dp,
                        itemsSpacing = JalvelixTheme.dimens.size4,
                        isNeedAddItemsToList = {},
                        itemContent = { photo ->
                            MainPhotoItem(photoItem = photo, onClickItem = { photoId ->
                                viewModel.getSelectedPhoto(photoId)
                                onLaunchPhotoDialog(photoId, photos)
                            })
                        }
                    )
                }
            }
            // The spacer sits outside the white box, so it separates this module from the next
            // only in the success case.
            Spacer(Modifier.height(JalvelixTheme.dimens.size16))
        }
    }
}
