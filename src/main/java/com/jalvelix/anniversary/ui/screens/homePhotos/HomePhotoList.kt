/*
 * Shows the photos as a paginated grid by passing them to PaginatedList with the view model and a
 * retry callback for error states. Each cell is a HomePhotoItem whose tap forwards that photo's id
 * to onLaunchSingleHomePhotoScreen.
 */
package com.jalvelix.anniversary.ui.screens.homePhotos

import androidx.compose.runtime.Composable
import com.jalvelix.anniversary.domain.models.HomePhotoItem
import com.jalvelix.anniversary.ui.helpers.pagination.PaginatedList
import com.jalvelix.anniversary.ui.helpers.pagination.PaginatedViewModel
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.utils.isTablet

@Composable
fun HomePhotoList(
    photos: List<HomePhotoItem>,
    viewModel: HomePhotosViewModel,
    onClickErrorButton: () -> Unit,
    onLaunchSingleHomePhotoScreen: (Int) -> Unit,
) {
    val spaceColumn = JalvelixTheme.dimens.size8
    val spaceRow = JalvelixTheme.dimens.size8
    // Column count is 4 on tablets and 2 otherwise; it is passed to PaginatedList as chunkSize.
    val colCount = if (isTablet()) 4 else 2

    PaginatedList(
        items = photos,
        viewModel = viewModel,
        chunkSize = colCount,
        verticalSpacing = spaceRow,
        horizontalSpacing = spaceColumn,
        itemContent = { photoItem ->
            HomePhotoItem(photoItem) {
                // The lambda captures this cell's photoItem, so each tap reports its own id.
                onLaunchSingleHomePhotoScreen(photoItem.id)
            }
        },
        onRetry = { onClickErrorButton() },
    )
}
