/*
 * Shows a list of image URLs as a horizontally swipeable pager, one image per page, with a page
 * indicator and a spacer below it. Tapping an image's full-screen action stores that image's URL
 * and raises a flag, which opens a full-size dialog. Both values are kept in rememberSaveable
 * state, so an open dialog and its photo survive recreation.
 */
package com.jalvelix.anniversary.ui.screens.letters

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.jalvelix.anniversary.ui.components.FullSizePhotoDialog
import com.jalvelix.anniversary.ui.components.ImageWithAspectRatioWithBlur
import com.jalvelix.anniversary.ui.helpers.pager.JalvelixPagerIndicator
import com.jalvelix.anniversary.ui.theme.JalvelixTheme

@Composable
fun LetterPager(
    imageList: List<String>,
) {
    // The page count is a lambda that the pager reads, so it follows imageList.size. An empty list
    // gives zero pages, and the page content is never composed.
    val pagerState = rememberPagerState(pageCount = { imageList.size })

    var showFullSizeDialog by rememberSaveable { mutableStateOf(false) }

    // This is not cleared when the dialog closes, so it keeps the last tapped URL until another
    // image is tapped.
    var selectedPhotoItem by rememberSaveable { mutableStateOf<String?>(null) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
        ) { page ->
            Log.d("MyLog", "page = $page")
            // The pager passes page indexes in 0 until imageList.size, so this index stays valid
            // while the list and the page count agree.
            val imageUrl = imageList[page]

            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                Log.d("MyLog", "LetterPager")
                ImageWithAspectRatioWithBlur(
                    imageUrl = imageUrl,
                    onShowFullScreen = {
                        selectedPhotoItem = imageUrl
                        showFullSizeDialog = true
                    },
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }

        // The indicator shares pagerState with the pager above, so it follows that pager's current
        // page and page count.
        JalvelixPagerIndicator(pagerState = pagerState)

        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size24))
    }

    if (showFullSizeDialog) {
        // onShowFullScreen sets the URL before raising the flag, so the fallback only satisfies the
        // non-null parameter.
        FullSizePhotoDialog(
            image = selectedPhotoItem ?: "",
            onCloseDialog = {
                showFullSizeDialog = false
            }
        )
    }
}
