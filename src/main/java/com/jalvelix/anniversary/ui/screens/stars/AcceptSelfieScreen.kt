/*
 * Builds the content shown after a selfie is submitted. It has a header row with a red title and a
 * close button, then a gray text saying the selfie is checked within four hours and points can be
 * claimed after approval. Below that is a shadowed white box holding an acknowledgment button. The
 * close button and the bottom button both call the same onClickClose, so the caller alone decides
 * what dismissing means.
 */
package com.jalvelix.anniversary.ui.screens.stars

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.components.SquareGrayButton
import com.jalvelix.anniversary.ui.components.WhiteContentBoxWithNotRoundBottomCorners
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun AcceptSelfieScreen(
    onClickClose: () -> Unit,
) {
    // Read once from the composition local so the title and the body text draw from the same
    // extended typography set.
    val typography = LocalExtendedTypography.current

    Column(modifier = Modifier
        .fillMaxWidth()
        .height(IntrinsicSize.Min)
        .padding(top = JalvelixTheme.dimens.size16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(start = JalvelixTheme.dimens.size16, top = 0.dp, end = JalvelixTheme.dimens.size16, bottom = 0.dp),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // Together with the row's 16dp start padding, this spacer puts the title 24dp from the
            // screen edge.
            Spacer(Modifier.width(JalvelixTheme.dimens.size8))
            Text(text = "ОТЛИЧНО!", color = jalvelixColors.red, style = typography.bastion32)
            Spacer(Modifier.width(JalvelixTheme.dimens.size8))
            // The icon, Arrangement.End and the close callback are passed by position, so their
            // order must match SquareGrayButton's parameter order.
            SquareGrayButton(
                R.drawable.ic_close,
                Arrangement.End,
                onClickClose
            )
        }
        Spacer(Modifier.height(JalvelixTheme.dimens.size24))
        Text(
            "Мы проверим селфи в течение 4 часов. Вы сможете забрать баллы после подтверждения",
            modifier = Modifier.padding(start = JalvelixTheme.dimens.size16, top = 0.dp, end = JalvelixTheme.dimens.size16, bottom = 0.dp),
            color = jalvelixColors.darkGray,
            lineHeight = JalvelixTheme.dimens.fontSize24,
            style = typography.heliosRegular16
        )
        Spacer(Modifier.height(JalvelixTheme.dimens.size16))

    }

        // This box is emitted as a sibling after the Column, not inside it, so its placement
        // depends on the layout the caller wraps this screen in.
        WhiteContentBoxWithNotRoundBottomCorners(modifier = Modifier.shadow(
            elevation = JalvelixTheme.dimens.size16,
            shape = RoundedCornerShape(
                topStart = JalvelixTheme.dimens.size20,
                topEnd = JalvelixTheme.dimens.size20,
                bottomEnd = 0.dp,
                bottomStart = 0.dp
            )
        )
        ) {
            NavigationButtonWithoutHorizontalPaddings(
                "ЯСНО, СПАСИБО!",
                onLaunchCallback = onClickClose
            )
        }
}
