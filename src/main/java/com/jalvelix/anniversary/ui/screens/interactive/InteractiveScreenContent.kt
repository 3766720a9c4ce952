/*
 * Lays out the interactive screen as one vertically scrolling column within paddingValues: the
 * header, a padded block with the frames and the sticker packs label, then a horizontal row of
 * packs. showSelectDialog is only handed on to FramesAndCreateButton, and viewModel only feeds the
 * per-pack handlers.
 */
package com.jalvelix.anniversary.ui.screens.interactive

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.jalvelix.anniversary.domain.models.StickerItem
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * The interactive screen's body: its header, the frames section whose button opens the photo
 * source dialog, and the sticker packs, each of which opens its instructions.
 */
@Composable
fun InteractiveScreenContent(
    typography: ExtendedTypography,
    showSelectDialog: MutableState<Boolean>,
    stickerPackList: List<StickerItem>,
    viewModel: InteractiveViewModel,
    paddingValues: PaddingValues
) {
    // Padding comes before the scroll, so the insets stay fixed and only the content inside them
    // scrolls.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .verticalScroll(rememberScrollState())
    ) {
        // interactiveHeader is a composable lambda held in a val, hence the call with ().
        interactiveHeader()
        // Padded on all sides. The sticker row below stays outside it and pads its content
        // instead, so the packs scroll to the screen edges.
        Column(modifier = Modifier.padding(JalvelixTheme.dimens.size16)) {
            FramesAndCreateButton(typography, showSelectDialog)
            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size40))
            Text(
                text = "СТИКЕРПАКИ",
                modifier = Modifier.fillMaxWidth(),
                color = jalvelixColors.darkGray,
                textAlign = TextAlign.Start,
                style = typography.bastion20
            )
            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size24))
        }
        // A horizontal lazy row can sit inside the vertical scroll because the two scroll on
        // different axes.
        LazyRow(
            contentPadding = PaddingValues(horizontal = JalvelixTheme.dimens.size16),
            horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size8)
        ) {
            // Each pack gets its own handler from StickerItemSelected(viewModel).
            items(stickerPackList) { item ->
                StickerItem(item, StickerItemSelected(viewModel))
            }
        }
        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size40))
    }
}
