/*
 * Shows a selfie bitmap under a fixed title and close button, above a bottom panel with a photo
 * action and an integer value. The outer Box takes 70% of the available height. Its Column stacks
 * the header row, the image and spacing from the top. The white panel is aligned to the Box's
 * bottom-start and is drawn over the Column wherever they overlap. The only callback passed out is
 * onClickClose, and image and value are read directly on each composition.
 */
package com.jalvelix.anniversary.ui.screens.stars

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.asImageBitmap
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.components.NavigationButtonWithIcon
import com.jalvelix.anniversary.ui.components.SquareGrayButton
import com.jalvelix.anniversary.ui.components.WhiteContentBoxWithNotRoundBottomCorners
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun StarsSelfieResultScreen(
    image: Bitmap,
    value: Int,
    onClickClose: () -> Unit
) {
    // Read once so the title text and both panel buttons use the same extended typography from the
    // composition local.
    val typography = LocalExtendedTypography.current

    // With fraction 0.7f, a parent 800dp tall gives this Box 560dp, and the bottom panel sits at
    // that 560dp edge.
    Box(
        modifier = Modifier.fillMaxHeight(fraction = 0.7f),
        contentAlignment = Alignment.TopStart
    ) {
        // The padding has no bottom side, so the content reaches the Box's lower edge;
        // fillMaxHeight makes the Column as tall as the Box.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(
                    start = JalvelixTheme.dimens.size16,
                    top = JalvelixTheme.dimens.size16,
                    end = JalvelixTheme.dimens.size16
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size8))

                Text(
                    text = "Родина-мать",
                    color = jalvelixColors.red,
                    style = typography.bastion32
                )

                Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size8))

                // Arrangement.End goes to the button itself; in this row the button still follows
                // straight after the title, because the row uses Arrangement.Start and gives no
                // weight.
                SquareGrayButton(
                    iconDrawable = R.drawable.ic_close,
                    arrangement = Arrangement.End,
                    onClick = { onClickClose() }
                )
            }

            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size32))

            // The bitmap is wrapped as an ImageBitmap on each recomposition and fitted inside a
            // full-width area size320 high, with rounded corners.
            Image(
                bitmap = image.asImageBitmap(),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(JalvelixTheme.dimens.size320)
                    .clip(RoundedCornerShape(JalvelixTheme.dimens.size10))
            )

            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
        }

        // The shadow shape rounds only the top corners, which matches a box whose bottom corners
        // are square.
        WhiteContentBoxWithNotRoundBottomCorners(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .shadow(
                    elevation = JalvelixTheme.dimens.size16,
                    shape = RoundedCornerShape(
                        topStart = JalvelixTheme.dimens.size20,
                        topEnd = JalvelixTheme.dimens.size20
                    )
                )
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Weight 1f gives this button all the row width left after the spacer and the
                // second button take their natural widths.
                NavigationButtonWithIcon(
                    modifier = Modifier.weight(1f),
                    name = "Сделать селфи",
                    iconId = R.drawable.ic_photo,
                    typography = typography,
                    color = jalvelixColors.red
                ) {}

                Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size4))

                // Shows value as decimal text, so 42 becomes "42", next to a stars icon.
                NavigationButtonWithIcon(
                    name = value.toString(),
                    iconId = R.drawable.ic_stars_menu,
                    typography = typography,
                    color = jalvelixColors.darkGray50
                ) {}
            }
        }
    }

}
