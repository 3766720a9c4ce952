/*
 * Draws a white, rounded, clickable card for the history screen: a header with a chevron, then
 * content chosen by the state of the photo request. While loading it shows a spinner, on error
 * only the header, and on success a horizontal strip of photos. The header, the card and every
 * photo all call the same archive-launch callback, so any tap opens the archive screen.
 */
package com.jalvelix.anniversary.ui.screens.history

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.HomePhotoItem
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * Stateless: everything shown comes from apiResult, and the only way out is the
 * onLaunchPhotoArchiveScreen callback.
 */
@Composable
fun PhotoArchiveModule(
    typography: ExtendedTypography,
    apiResult: ApiResult<List<HomePhotoItem>>,
    viewModel: HistoryViewModel,
    onLaunchPhotoArchiveScreen: () -> Unit
) {
    // Padding comes before clip, background and clickable, so the top gap stays outside the card:
    // it is neither white, rounded nor tappable.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = JalvelixTheme.dimens.size20)
            .clip(RoundedCornerShape(JalvelixTheme.dimens.size20))
            .background(Color.White)
            .clickable { onLaunchPhotoArchiveScreen() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the title all the width left over, which pushes the chevron to the
            // right edge.
            Text(
                text = "ФОТОАРХИВ",
                modifier = Modifier
                    .padding(
                        start = JalvelixTheme.dimens.size16,
                        top = JalvelixTheme.dimens.size24,
                        bottom = JalvelixTheme.dimens.size24
                    )
                    .weight(1f),
                color = jalvelixColors.red,
                style = typography.bastion40
            )
            // The chevron overrides the row's Top alignment so it sits level with the middle of
            // the taller title.
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_chevron_right),
                contentDescription = "Перейти на экран фотоархив",
                modifier = Modifier
                    .padding(end = JalvelixTheme.dimens.size24)
                    .align(Alignment.CenterVertically)
            )
        }
        when (apiResult) {
            is ApiResult.Loading -> {
                // fillMaxSize takes whatever height the card's parent allows, and the spinner is
                // centred in that space. The box's TopStart alignment does not apply to the
                // spinner because it sets its own.
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(JalvelixTheme.dimens.size48),
                        color = jalvelixColors.red
                    )
                }
            }

            is ApiResult.Error -> {
                // Nothing is shown below the header on error
            }

            is ApiResult.Success -> {
                // A null result becomes an empty list, so a success with no data shows an empty
                // strip (count 0) rather than failing.
                val list = apiResult.result ?: emptyList()
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = JalvelixTheme.dimens.size16,
                            end = JalvelixTheme.dimens.size16,
                            bottom = JalvelixTheme.dimens.size16
                        ),
                    horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size8)
                )
                {
                    // Items are built by index. Because contentType is null for every item, all
                    // photo slots count as one content type.
                    items(
                        count = list.size,
                        contentType = { null }
                    ) {
                        val item = list[it]
                        // The photo's own callback ignores which item was tapped and opens the
                        // same archive screen as the header.
                        HistoryPhotoItem(homePhotoItem = item, onLaunchPhotoListScreen = {
                            onLaunchPhotoArchiveScreen()
                        })
                    }
                }
            }
        }
    }
}
