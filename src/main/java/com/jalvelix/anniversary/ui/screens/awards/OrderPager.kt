/*
 * Shows a horizontally swipeable set of order files and draws each page by its type. Images get a
 * tap-to-enlarge view, audio gets a player, and any other type leaves the page blank. Tapping an
 * image stores its large URL and raises a flag, and the dialog drawn after the pager reads both.
 * Closing the dialog resets only the flag.
 */
package com.jalvelix.anniversary.ui.screens.awards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.jalvelix.anniversary.domain.models.OrderFile
import com.jalvelix.anniversary.ui.components.FullSizePhotoDialog
import com.jalvelix.anniversary.ui.components.ImageWithAspectRatioWithBlur
import com.jalvelix.anniversary.ui.helpers.htmlHandler.AudioView
import com.jalvelix.anniversary.ui.helpers.pager.JalvelixPagerIndicator
import com.jalvelix.anniversary.ui.theme.JalvelixTheme

@Composable
fun OrderPager(
    orderContentList: List<OrderFile>,
) {
    // The dialog shows while this is true, using whatever URL was last stored in
    // selectedPhotoItem, which is never cleared on close.
    var showFullSizeDialog by remember { mutableStateOf(false) }
    var selectedPhotoItem by remember { mutableStateOf<String?>(null) }

    // Page count is read through a lambda, so a list of a new size changes the pager; an empty
    // list gives zero pages.
    val pagerState = rememberPagerState(pageCount = {
        orderContentList.size
    })
    Column {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
        ) { page ->
            Column(modifier = Modifier.fillMaxWidth()) {
                when (orderContentList[page].type) {
                    "image" -> {
                        // The page shows the medium resize, while a tap hands the large resize to
                        // the full-size dialog.
                        ImageWithAspectRatioWithBlur(
                            imageUrl = orderContentList[page].resizes.md,
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            onShowFullScreen = {
                                selectedPhotoItem = orderContentList[page].resizes.lg
                                showFullSizeDialog = true
                            }
                        )
                    }

                    "audio" -> {
                        Column(modifier = Modifier.fillMaxWidth()) {
                            AudioView(
                                orderContentList[page].path
                            )
                        }
                    }

                    "video" -> {

                    }

                    else -> {

                    }
                }
            }
        }
        // A single page shows no indicator, and a spacer of size24 keeps the gap below the pager
        // instead; an empty list, size 0, still gets the indicator.
        if (orderContentList.size != 1) {
            JalvelixPagerIndicator(pagerState = pagerState)
        } else {
            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size24))
        }
    }

    if (showFullSizeDialog) {
        FullSizePhotoDialog(selectedPhotoItem.orEmpty()) { showFullSizeDialog = false }
    }
}
