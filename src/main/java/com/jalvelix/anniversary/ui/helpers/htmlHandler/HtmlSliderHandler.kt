/*
 * Turns an HTML fragment holding img tags into a swipeable image slider, and opens a full-size
 * photo dialog when an image is tapped. SliderView reads each image's medium-size URL and optional
 * captions from data attributes, then hands one slide per image to a HorizontalPager. Every page
 * is drawn by SliderItem, which gets the same PagerState so the dot indicator laid over each image
 * tracks the current page. Dialog visibility and the chosen photo are kept per page in saveable
 * state.
 */
package com.jalvelix.anniversary.ui.helpers.htmlHandler

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.fleeksoft.ksoup.Ksoup
import com.fleeksoft.ksoup.nodes.Element
import com.jalvelix.anniversary.ui.components.FullSizePhotoDialog
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.helpers.pager.JalvelixPagerIndicatorTransparent
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SliderView(typography: ExtendedTypography, element: Element) {
    // Rebuilt from the element on every composition of SliderView, so the slide list always
    // mirrors the current HTML.
    val slides = mutableListOf<SliderImage>()
    // Парсим HTML через Ksoup
    val doc = Ksoup.parse(element.toString())
    doc.select("img").forEach { child ->
        if (child.tagName() == "img") {
            val topText = child.attr("data-top-text")
            val bottomText = child.attr("data-bottom-text")
            // The data-img-md value becomes the slide source, e.g. an img with data-img-md set
            // gives one slide using that URL.
            val imgLg = child.attr("data-img-lg")
            val imgMd = child.attr("data-img-md")
            val imgSm = child.attr("data-img-sm")

            // A missing attribute reads as empty text, which SliderItem treats as no caption.
            slides.add(
                SliderImage(
                    src = imgMd,
                    topText = topText,
                    bottomText = bottomText
                )
            )
        }
    }
    // ⚡ pagerState создаётся один раз вне items
    val scope = rememberCoroutineScope()
    // Page count is read lazily from the list, so HTML without img tags gives a pager with zero
    // pages.
    val pagerState = rememberPagerState(pageCount = {
        slides.size
    })
    Box(contentAlignment = Alignment.TopStart) {
        // Page indices run from 0 to slides.size - 1, matching the list built above.
        HorizontalPager(
            state = pagerState
        ) { page ->
            val slide = slides[page]
            // ⚡ передаём тот же pagerState в SliderItem
            SliderItem(
                typography = typography,
                src = slide.src,
                topText = slide.topText,
                bottomText = slide.bottomText,
                pagerState = pagerState
            )
        }
    }
}

/**
 * Draws one slide: a cropped clickable image with the pager indicator at its bottom centre, then
 * up to two fixed-height captions, then the full-size dialog while it is open.
 */
@Composable
fun SliderItem(
    typography: ExtendedTypography,
    src: String,
    topText: String,
    bottomText: String,
    pagerState: PagerState
) {
    val imagePainter = rememberAsyncImagePainter(model = src)
    // rememberSaveable keeps the open dialog and its photo across configuration changes.
    val showFullSizeDialog = rememberSaveable { mutableStateOf(false) }
    val selectedPhotoItem = rememberSaveable { mutableStateOf<String?>(null) }

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Box(contentAlignment = Alignment.TopStart) {
            // The click stores src before raising the flag, so the dialog always gets this slide's
            // URL.
            ImageWithPreloader(
                imageUrl = src,
                modifier = Modifier
                    .clickable(onClick = {
                        selectedPhotoItem.value = src
                        showFullSizeDialog.value = true
                    })
                    .fillMaxWidth()
                    .height(JalvelixTheme.dimens.size240)
                    .padding(bottom = JalvelixTheme.dimens.size8)
                    .clip(RoundedCornerShape(JalvelixTheme.dimens.size16)),
                scale = ContentScale.Crop
            )

            // Each page draws its own indicator from the shared state, so it stays visible on
            // whichever page is shown.
            JalvelixPagerIndicatorTransparent(
                pagerState = pagerState,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = JalvelixTheme.dimens.size12)
            )
        }


        // Captions keep a fixed 60 dp height, which keeps slides with long or short text the same
        // height.
        if(topText.isNotEmpty()) {
            Text(
                text = topText,
                modifier = Modifier
                    .height(60.dp)
                    .padding(top = JalvelixTheme.dimens.size4),
                color = jalvelixColors.darkGray,
                lineHeight = JalvelixTheme.dimens.fontSize18,
                style = typography.heliosRegular14
            )
        }

        if (bottomText.isNotEmpty()) {
            Text(
                text = bottomText,
                modifier = Modifier
                    .height(60.dp)
                    .padding(top = JalvelixTheme.dimens.size4),
                color = jalvelixColors.darkGray2,
                style = typography.heliosRegular12
            )
        }

        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
    }

    // Placed outside the Column so the dialog is not laid out with the slide; closing only clears
    // the flag and leaves the last URL stored.
    if (showFullSizeDialog.value) {
        val selectedPhoto = selectedPhotoItem.value ?: ""
        FullSizePhotoDialog(
            selectedPhoto,
            onCloseDialog = {
                showFullSizeDialog.value = false
            },
        )
    }
}
