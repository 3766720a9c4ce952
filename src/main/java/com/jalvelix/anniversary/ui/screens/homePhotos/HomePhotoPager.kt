/*
 * Shows a swipeable list of photos, opening on the page whose item matches photoId, with each page
 * holding an image, the item's name and its description. Tapping an image replaces the whole pager
 * with a full-size dialog of that item's large thumbnail, and closing the dialog brings the pager
 * back. When the third page from the end becomes current, loadMorePhotos is called so the caller
 * can pass in a longer photoList. Dialog visibility and the chosen image URL are kept in saveable
 * state.
 */
package com.jalvelix.anniversary.ui.screens.homePhotos

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Spacer
import com.jalvelix.anniversary.domain.models.HomePhotoItem
import com.jalvelix.anniversary.ui.components.FullSizePhotoDialog
import com.jalvelix.anniversary.ui.components.ImageWithAspectRatioWithBlur
import com.jalvelix.anniversary.ui.helpers.pager.JalvelixPagerIndicator
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.isTablet

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HomePhotoPager(photoId: Int, photoList: List<HomePhotoItem>, loadMorePhotos: () -> Unit) {
    val typography = LocalExtendedTypography.current
    var showFullSizeDialog by rememberSaveable { mutableStateOf(false) }
    var selectedPhotoItem by rememberSaveable { mutableStateOf<String?>(null) }
    // indexOfFirst gives -1 when no item has photoId or the list is empty, and coerceAtLeast turns
    // that into page 0; for example, ids [5, 9, 12] with photoId 9 give page 1, while photoId 7
    // gives page 0.
    val initialIndex = photoList.indexOfFirst { it.id == photoId }.coerceAtLeast(0)
    // initialPage only matters when the state is first created, and the page count is read from
    // photoList's size.
    val pagerState = rememberPagerState(initialPage = initialIndex) {
        photoList.count()
    }

    // The effect restarts on every page change and fires only on an exact match, so with 20 photos
    // it calls loadMorePhotos on page 17; with fewer than three photos the target is negative and
    // never matches.
    LaunchedEffect(pagerState.currentPage) {
        val isThirdFromLast = pagerState.currentPage == photoList.size - 3

        if (isThirdFromLast) {
            loadMorePhotos()
        }
    }

    if (showFullSizeDialog) {
        FullSizePhotoDialog(selectedPhotoItem ?: "") { showFullSizeDialog = false }
    } else {
        Column {
            // The pager takes the remaining height through weight, so the indicator and spacer
            // below it keep their own size.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.Top
            ) { page ->
                val photoItem = photoList[page]
                // Tablets load the md thumbnail and phones load the sm one, while the full-size
                // dialog uses lg.
                val imageUrl = if (isTablet()) photoItem.thumb.md else photoItem.thumb.sm
                val description = photoItem.description
                // Each page has its own scroll state, so a long description scrolls within its own
                // page.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                ) {
                    ImageWithAspectRatioWithBlur(imageUrl, onShowFullScreen = {
                        selectedPhotoItem = photoItem.thumb.lg
                        showFullSizeDialog = true
                    })
                    Text(
                        text = photoItem.name,
                        modifier = Modifier.padding(
                            start = JalvelixTheme.dimens.size16,
                            top = JalvelixTheme.dimens.size16,
                            end = JalvelixTheme.dimens.size16
                        ),
                        color = jalvelixColors.white50,
                        lineHeight = JalvelixTheme.dimens.fontSize18,
                        style = typography.heliosRegular14
                    )
                    Text(
                        text = description,
                        modifier = Modifier.padding(
                            start = JalvelixTheme.dimens.size16,
                            top = JalvelixTheme.dimens.size16,
                            end = JalvelixTheme.dimens.size16,
                            bottom = JalvelixTheme.dimens.size24
                        ),
                        color = jalvelixColors.white,
                        lineHeight = JalvelixTheme.dimens.fontSize24,
                        style = typography.heliosRegular16
                    )
                }
            }
            // The indicator shares pagerState with the pager, so it tracks the current page.
            JalvelixPagerIndicator(pagerState)
            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
        }
    }
}
