/*
 * Shows a centered modal dialog with a title, a message and two full-width buttons, using
 * internet-error texts by default. Visibility is held in local saveable state that is seeded once
 * from the caller's flag. Dismissing the dialog or tapping Close hides it through that local
 * state. Refresh writes the caller's flag and then runs the caller's callback.
 */
package com.jalvelix.anniversary.ui.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog

import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.INTERNET_ERROR_BUTTON_CLOSE
import com.jalvelix.anniversary.ui.utils.INTERNET_ERROR_BUTTON_REFRESH
import com.jalvelix.anniversary.ui.utils.INTERNET_ERROR_MESSAGE
import com.jalvelix.anniversary.ui.utils.INTERNET_ERROR_TITLE

/**
 * Every text has a default, so a caller only has to pass onClickRefreshButton; isDialogVisible
 * defaults to a new true state, so the dialog opens on first composition.
 */
@Composable
fun ErrorDialog(
    title: String = INTERNET_ERROR_TITLE,
    message: String = INTERNET_ERROR_MESSAGE,
    buttonTextRefresh: String = INTERNET_ERROR_BUTTON_REFRESH,
    buttonTextClose: String = INTERNET_ERROR_BUTTON_CLOSE,
    onClickRefreshButton: () -> Unit,
    isDialogVisible: MutableState<Boolean> = mutableStateOf(true)
) {
    // isDialogVisible is read only when this state is first created. After that, rememberSaveable
    // keeps the value across recompositions and restores such as rotation, so later changes to
    // isDialogVisible never reach it. Example: the caller passes true, the user taps Close, and
    // the dialog stays hidden after a rotation.
    val localVisibility = rememberSaveable { mutableStateOf(isDialogVisible.value) }
    val extendedTypography = LocalExtendedTypography.current

    // When localVisibility is false nothing is emitted here, which removes the Dialog from the
    // screen.
    if (localVisibility.value) {
        // A back press or a tap outside the card hides the dialog the same way the Close button
        // does.
        Dialog(onDismissRequest = { localVisibility.value = false }) {
            // clip comes before background so the white fill follows the rounded corners, and
            // padding comes after it so the content sits inside the fill.
            Column(
                modifier = Modifier
                    .width(JalvelixTheme.dimens.size280)
                    .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
                    .background(jalvelixColors.white)
                    .padding(
                        horizontal = JalvelixTheme.dimens.size16
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The column pads only horizontally, so this top padding is the only space above
                // the title.
                Text(
                    modifier = Modifier.padding(top = JalvelixTheme.dimens.size40, bottom = JalvelixTheme.dimens.size16),
                    text = title,
                    textAlign = TextAlign.Center,
                    color = jalvelixColors.darkGray,
                    style = extendedTypography.bastion24
                )

                // description text
                Text(
                    modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size32),
                    text = message,
                    textAlign = TextAlign.Center,
                    color = jalvelixColors.darkGray,
                    fontSize = JalvelixTheme.dimens.fontSize20,
                    style = extendedTypography.heliosRegular16
                )

                // On tap this sets the caller's isDialogVisible to false before calling
                // onClickRefreshButton, so the callback already sees the flag as false;
                // localVisibility is not changed here. clickable comes after clip, so the whole
                // rounded area of height size56 reacts to taps.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(JalvelixTheme.dimens.size8))
                        .background(jalvelixColors.lightGray)
                        .height(JalvelixTheme.dimens.size56)
                        .clickable(
                            onClick = {
                                isDialogVisible.value = false
                                onClickRefreshButton()
                            }
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The text is centered with align because the Box's own contentAlignment is
                    // TopStart; the fontSize given here takes precedence over the size in
                    // bastion18.
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = buttonTextRefresh,
                        color = jalvelixColors.black,
                        fontSize = JalvelixTheme.dimens.fontSize24,
                        style = extendedTypography.bastion18
                    )
                }
                // Gap between the two buttons.
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))
                // Close changes only localVisibility, so the caller's isDialogVisible keeps its
                // value and no callback runs.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(JalvelixTheme.dimens.size8))
                        .background(jalvelixColors.lightGray)
                        .height(JalvelixTheme.dimens.size56)
                        .clickable(
                            onClick = {
                                localVisibility.value = false
                            }
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = buttonTextClose,
                        color = jalvelixColors.black,
                        fontSize = JalvelixTheme.dimens.fontSize24,
                        style = extendedTypography.bastion18
                    )
                }
                // Bottom margin inside the card, below the Close button.
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))

            }
        }
    }
}
