/*
 * Shows a congratulation screen for the star currently held in StarsViewModel.starInfo, collected
 * as Compose state so the screen recomposes whenever the selection changes. The star's type picks
 * the picture, the share message and the point value shown beside a red star icon. A close button
 * calls back to the caller. A share panel pinned to the bottom of the screen hands the picture and
 * message to shareContent and then calls viewModel.shareStar().
 */
package com.jalvelix.anniversary.ui.screens.stars

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.components.FullWidthImageWithAspectRatio
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.components.SquareGrayButton
import com.jalvelix.anniversary.ui.components.WhiteContentBoxWithNotRoundBottomCorners
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.shareContent

@Composable
fun AwardCongratulationScreen(
    viewModel: StarsViewModel,
    onClickClose: () -> Unit,
) {
    val context = LocalContext.current
    val typography = LocalExtendedTypography.current
    val selectedItem by viewModel.starInfo.collectAsState()

    // Stars of type "g" show the medium selfie thumbnail, and every other type shows the small
    // thumbnail. orEmpty turns a missing thumbnail or a missing selection into an empty string
    // rather than null.
    val image = if (selectedItem?.type == "g") selectedItem?.selfieThumbs?.md.orEmpty() else selectedItem?.thumb?.sm.orEmpty()
    // The "g" and "s" branches name the gold and silver star, and the else branch names the bronze
    // star, so it also catches a null selection. The star id is put into the shared link so the
    // message points at this particular star.
    val shareStarText = when (selectedItem?.type) {
       "g" -> "Я открыл Золотую Звезду в квесте «Вечные Звёзды» https://quest.example/stars/?target=star&id=${selectedItem?.id}"
       "s" -> "Я открыл Серебряную Звезду в квесте «Вечные Звёзды» https://quest.example/stars/?target=star&id=${selectedItem?.id}"
       else -> "Я открыл Бронзовую Звезду в квесте «Вечные Звёзды» https://quest.example/stars/?target=star&id=${selectedItem?.id}"
    }

    // Silver stars award a different cost depending on whether the answer was correct
    val starPoint = selectedItem?.let {
        // For example, a star of type "s" whose answerStatus is false shows costWrong. A "g" star
        // or any other type shows cost whatever its answer status, and with no selected star
        // starPoint stays null.
        if (it.type == "s") {
            if (it.answerStatus) it.cost else it.costWrong
        } else {
            it.cost
        }
    }

    // IntrinsicSize.Min sizes the Box to the smallest height its children need, which lets the
    // Column below fill that height. The share panel is then aligned to the Box's bottom edge on
    // top of the Column.
    Box(modifier = Modifier.height(IntrinsicSize.Min)) {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(
                    start = JalvelixTheme.dimens.size16,
                    top = JalvelixTheme.dimens.size16,
                    end = JalvelixTheme.dimens.size16,
                )
        ) {
            SquareGrayButton(
                iconDrawable = R.drawable.ic_close,
                arrangement = Arrangement.End,
                onClick = { onClickClose() },
            )

            Text(
                text = "Поздравляем!\nНаграда уже у вас!",
                modifier = Modifier.fillMaxWidth(),
                color = jalvelixColors.darkGray,
                textAlign = TextAlign.Center,
                lineHeight = JalvelixTheme.dimens.fontSize20,
                style = typography.heliosRegular16
            )

            Spacer(
                modifier = Modifier.width(JalvelixTheme.dimens.size16)
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // starPoint is nullable, so its text comes from toString rather than from a
                // formatted number.
                Text(
                    text = starPoint.toString(),
                    color = jalvelixColors.red,
                    style = typography.bastion40
                )

                Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size8))

                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_quiz_star_empty_red),
                    contentDescription = "",
                    modifier = Modifier.size(JalvelixTheme.dimens.size32)
                )
            }

            Spacer(
                modifier = Modifier.height(JalvelixTheme.dimens.size24)
            )
            FullWidthImageWithAspectRatio(
                image,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(JalvelixTheme.dimens.size10)),
                onShowFullScreen = {},
            )
            // This spacer reserves space at the bottom of the column where the share panel is
            // drawn over it, so the panel sits below the image instead of covering it.
            Spacer(
                modifier = Modifier.height(JalvelixTheme.dimens.size80)
            )
        }

        // Modifier.then keeps the BottomStart alignment from the enclosing BoxScope together with
        // a shadow whose shape rounds only the top corners, matching a panel that rises from the
        // bottom edge.
        WhiteContentBoxWithNotRoundBottomCorners(
            Modifier.then(Modifier
                .align(Alignment.BottomStart)
                .shadow(
                    elevation = JalvelixTheme.dimens.size16,
                    shape = RoundedCornerShape(
                        topStart = JalvelixTheme.dimens.size20,
                        topEnd = JalvelixTheme.dimens.size20
                    )
                ))) {
            NavigationButtonWithoutHorizontalPaddings(
                name = "ПОДЕЛИТЬСЯ",
            ) {
                // The message is shared first, and the view model is told about the share only
                // afterwards, in the same click handler.
                shareContent(context, image, shareStarText)
                viewModel.shareStar()
            }
        }
    }
}
