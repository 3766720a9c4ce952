/*
 * Builds a panel that explains how to download a sticker pack. It has three parts stacked in one
 * column: a header row with an uppercased title and a close button, an HTML instruction block, and
 * a shadowed footer with a chat-bot button. The instruction text comes from the view model's
 * stickerInstruction flow. Both buttons only call the callbacks passed in by the caller.
 */
package com.jalvelix.anniversary.ui.screens.interactive

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.components.SquareGrayButton
import com.jalvelix.anniversary.ui.components.WhiteContentBoxWithNotRoundBottomCorners
import com.jalvelix.anniversary.ui.helpers.htmlHandler.HtmlBlock
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun StickerPackConditionContent(
    viewModel: InteractiveViewModel,
    onClickClose: () -> Unit,
    onLaunchChatBot: () -> Unit,
) {
    val headerTypography = LocalExtendedTypography.current
    // The flow is collected only while the lifecycle is at least STARTED. Reading .value further
    // down ties recomposition of the HTML block to each newly emitted instruction.
    val stickerInstruction = viewModel.stickerInstruction.collectAsStateWithLifecycle()

        // IntrinsicSize.Min makes the column only as tall as its children's minimum intrinsic
        // height, rather than stretching to the incoming constraints.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .background(jalvelixColors.white)
                .padding(top = JalvelixTheme.dimens.size16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .padding(start = JalvelixTheme.dimens.size16, end = JalvelixTheme.dimens.size16)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size8))
                // Weight 1f gives the title all the width the spacers and the 48-unit close box
                // leave over. A long title therefore wraps instead of pushing the close button off
                // the row.
                Text(
                    text = "как скачать стикерпак".uppercase(),
                    modifier = Modifier.weight(1f),
                    color = jalvelixColors.red,
                    style = headerTypography.bastion32,
                )
                Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size8))
                // The fixed square box reserves the close button's area. Arrangement.End aligns
                // the icon to the right edge of that area.
                Box(modifier = Modifier.size(JalvelixTheme.dimens.size48)) {
                    SquareGrayButton(
                        iconDrawable = R.drawable.ic_close,
                        arrangement = Arrangement.End
                    ) {
                        onClickClose()
                    }
                }
            }

            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size24))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = JalvelixTheme.dimens.size16, end = JalvelixTheme.dimens.size16)
            ) {
                // The instruction HTML is rendered with the extended header typography and dark
                // gray text. It sits inside the same 16-unit side padding as the header row.
                HtmlBlock(stickerInstruction.value, headerTypography, jalvelixColors.darkGray)
            }
            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
            // Only the top corners of the shadow shape are rounded, so the shadow follows a
            // container whose bottom corners are square.
            WhiteContentBoxWithNotRoundBottomCorners(
                modifier = Modifier.shadow(
                    elevation = JalvelixTheme.dimens.size16,
                    shape = RoundedCornerShape(
                        topStart = JalvelixTheme.dimens.size20,
                        topEnd = JalvelixTheme.dimens.size20
                    )
                )
            ) {
                // The weight here is resolved by the layout scope the footer container gives its
                // content. It lets the button fill the footer's free space.
                NavigationButtonWithoutHorizontalPaddings(
                    name = "перейти в чат-бот".uppercase(),
                    modifier = Modifier.weight(1f),
                ) {
                    onLaunchChatBot()
                }
            }
        }
}
