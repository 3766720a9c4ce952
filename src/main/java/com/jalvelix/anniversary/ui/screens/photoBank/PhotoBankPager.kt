/*
 * Shows a swipeable list of photos, one per page, each with its name and description under a small
 * thumbnail, plus a page indicator below. Tapping a thumbnail saves that item's large image URL
 * and raises a flag that opens a full-size dialog over the pager. The flag and the URL are kept
 * with rememberSaveable, so an open dialog survives configuration changes. The pager state is
 * shared by the pager and the indicator, so both track the same current page.
 */
package com.jalvelix.anniversary.ui.screens.photoBank

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.jalvelix.anniversary.domain.models.PhotoBankWithDescriptionItem
import com.jalvelix.anniversary.ui.components.FullSizePhotoDialog
import com.jalvelix.anniversary.ui.components.ImageWithAspectRatioWithBlur
import com.jalvelix.anniversary.ui.helpers.pager.JalvelixPagerIndicator
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun PhotoBankPager(photoList: List<PhotoBankWithDescriptionItem>) {
    var showFullSizeDialog by rememberSaveable { mutableStateOf(false) }
    // Holds the large image URL, not the small one shown on the page, and stays null until the
    // first tap.
    var selectedPhotoItem by rememberSaveable { mutableStateOf<String?>(null) }
    val typography = LocalExtendedTypography.current
    // The lambda reads photoList.size each time it is asked, so the page count follows the list.
    // An empty list gives zero pages, so no page content is composed and photoList is never
    // indexed.
    val pagerState = rememberPagerState(pageCount = {
        photoList.size
    })

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With weight(1f), the pager takes the height left after the indicator and spacer are
        // measured, so those two stay visible.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.Top
        ) { page ->
            val item = photoList[page]

            // The scroll state is remembered inside each page, so each page scrolls on its own
            // when its text is longer than the screen.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                ImageWithAspectRatioWithBlur(
                    imageUrl = item.thumb.sm,
                    onShowFullScreen = {
                        selectedPhotoItem = item.thumb.lg
                        showFullSizeDialog = true
                    }
                )
                Text(
                    text = item.name,
                    modifier = Modifier
                        .padding(
                            start = JalvelixTheme.dimens.size16,
                            top = JalvelixTheme.dimens.size16,
                            end = JalvelixTheme.dimens.size16,
                        ),
                    color = jalvelixColors.white,
                    lineHeight = JalvelixTheme.dimens.fontSize24,
                    style = typography.heliosRegular16
                )
                Text(
                    text = item.description,
                    modifier = Modifier
                        .padding(
                            start = JalvelixTheme.dimens.size16,
                            top = JalvelixTheme.dimens.size16,
                            end = JalvelixTheme.dimens.size16,
                        ),
                    color = jalvelixColors.white50,
                    lineHeight = JalvelixTheme.dimens.fontSize18,
                    style = typography.heliosRegular14
                )
            }
        }
        JalvelixPagerIndicator(pagerState)
        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
    }

    // Closing the dialog only clears the flag and keeps the last URL. The empty-string fallback is
    // used only if the flag is set while no URL is stored.
    if (showFullSizeDialog) {
        FullSizePhotoDialog(
            selectedPhotoItem ?: "",
            { showFullSizeDialog = false })
    }
}
