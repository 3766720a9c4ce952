/*
 * Shows a weapon's files in a horizontal pager, drawing image files as blurred previews and audio
 * files as AudioView players. Tapping an image stores its large resize URL and sets a flag. While
 * that flag is set, FullSizePhotoDialog opens with the stored URL, and closing the dialog clears
 * the flag. Below the pager, an indicator appears unless there is exactly one file, in which case
 * a fixed spacer keeps the gap instead.
 */
package com.jalvelix.anniversary.ui.screens.weapon

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.jalvelix.anniversary.domain.models.WeaponItem
import com.jalvelix.anniversary.ui.components.FullSizePhotoDialog
import com.jalvelix.anniversary.ui.components.ImageWithAspectRatioWithBlur
import com.jalvelix.anniversary.ui.helpers.htmlHandler.AudioView
import com.jalvelix.anniversary.ui.helpers.pager.JalvelixPagerIndicator
import com.jalvelix.anniversary.ui.theme.JalvelixTheme

@Composable
fun WeaponPager(weapon: WeaponItem) {
    val showFullSizeDialog: MutableState<Boolean> = remember { mutableStateOf(false) }
    val selectedPhotoItem: MutableState<String?> = remember { mutableStateOf(null) }

    // This is remembered with no key, so it stays fixed for the life of this composable even if a
    // different weapon is passed in later.
    val pageList = remember { weapon.files }
    val pagerState = rememberPagerState(
        initialPage = 0
    ) {
        // The page count follows the file list size, so an empty list gives zero pages.
        pageList.size
    }
    val pageIndices = remember { List(pagerState.pageCount) { it } }


    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth()
        ) { page ->
            val pageItem = pageList[page]
            Log.d("MyLog", "pageItem = ${pageItem}")
            // Types other than "image" and "audio" match no branch, so such a page renders
            // nothing.
            when (pageItem.type) {
                "image" -> {
                    ImageWithAspectRatioWithBlur(
                        imageUrl = pageItem.resizes.md,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally),
                        onShowFullScreen = remember(pageItem) {
                            {
                                // The pager shows the md resize, while the dialog receives the lg
                                // resize stored here.
                                selectedPhotoItem.value =
                                    pageItem.resizes.lg
                                showFullSizeDialog.value = true
                            }
                        }
                    )
                }

                "audio" -> {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        AudioView(audioUrl = pageItem.path)
                    }
                }
            }
        }
        // An empty list (size 0) also takes this branch, so the indicator is shown for zero pages
        // too.
        if (pageList.size != 1) {
            JalvelixPagerIndicator(pagerState)
        } else {
            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size24))
        }

    }
    if (showFullSizeDialog.value) {
        FullSizePhotoDialog(
            image = selectedPhotoItem.value ?: "",
            onCloseDialog = remember { { showFullSizeDialog.value = false } }
        )
    }
}
