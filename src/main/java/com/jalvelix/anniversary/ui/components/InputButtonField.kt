/*
 * Draws a tappable field that looks like an outlined text input but edits nothing: a tap only
 * calls onClickField, so the caller shows its own picker and passes the chosen value back in. A
 * null value shows the placeholder in a lighter gray, while a non-null value shows in dark gray,
 * with an optional tinted icon before it. Once a value is set, the placeholder also appears as a
 * floating label across the top border. The border turns red while the outer box has focus.
 */
package com.jalvelix.anniversary.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun InputButtonField(
    placeHolder: String,
    value: String?,
    iconRes: Int? = null,
    onClickField: () -> Unit
) {
    val typography = LocalExtendedTypography.current
    val focusRequester = remember { FocusRequester() }
    // Remembered across recompositions and set by onFocusChanged on the outer box; it only chooses
    // the border color.
    val isFocused = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    // The outer height of size80 minus the size16 top padding leaves exactly the size64 of the
    // inner field, so the padding is the band above the border where the floating label sits.
    Box(
        modifier = Modifier
            .height(JalvelixTheme.dimens.size80)
            .padding(top = JalvelixTheme.dimens.size16)
            .focusRequester(focusRequester)
            .onFocusChanged { isFocused.value = it.isFocused }
    ) {
        // Clip and border use the same size8 rounded shape, and clickable comes after clip, so the
        // press ripple stays inside the outline.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(JalvelixTheme.dimens.size8))
                .height(JalvelixTheme.dimens.size64)
                .border(
                    JalvelixTheme.dimens.size1,
                    if (isFocused.value) jalvelixColors.red else jalvelixColors.lightGray3,
                    RoundedCornerShape(JalvelixTheme.dimens.size8)
                )
                .clickable { onClickField() }
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterStart)
                    .padding(start = JalvelixTheme.dimens.size16),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon and its spacer come and go together, so without an icon the text starts
                // right at the size16 start padding.
                if(iconRes != null) {
                    Image(
                        imageVector = ImageVector.vectorResource(id = iconRes),
                        contentDescription = "",
                        modifier = Modifier.size(JalvelixTheme.dimens.size24),
                        colorFilter = ColorFilter.tint(jalvelixColors.darkGray),
                    )
                    Spacer(Modifier.width(JalvelixTheme.dimens.size8))
                }
                // weight(1f) gives the text whatever row width is left after the optional icon and
                // spacer.
                Text(
                    text = if(value == null) placeHolder else value,
                    modifier = Modifier.weight(1f),
                    color = when {
                        value != null -> jalvelixColors.darkGray
                        else -> jalvelixColors.darkGray2
                    },
                    style = typography.heliosRegular16
                )
            }
        }
        // Floating label drawn over the top border once a value is set
        if(value != null) {
            // The offset of -6dp lifts the label so it straddles the top border. Padding comes
            // before background, so the white fill covers only the label, starting size16 in like
            // the field text. The spaces on each side widen that fill so it hides the border line
            // behind the label.
            Text(
                text = "  $placeHolder  ",
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .offset(y = -6.dp)
                    .padding(start = JalvelixTheme.dimens.size16)
                    .background(color = jalvelixColors.white),
                color = jalvelixColors.darkGray2,
                style = typography.heliosRegular14
            )
        }
    }
}
