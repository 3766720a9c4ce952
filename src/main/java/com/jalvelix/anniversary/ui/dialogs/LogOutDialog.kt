/*
 * Shows a modal log-out confirmation with a title, a message and two full-width buttons.
 * Visibility lives in two places: the caller's isDialogVisible state and a saveable local copy
 * that decides whether the Dialog is composed at all. Dismissal and Cancel clear both flags, while
 * the log-out button clears the caller's flag and then runs onClickLogOutButton. Sizes, colors and
 * fonts come from JalvelixTheme.dimens, jalvelixColors and LocalExtendedTypography.
 */
package com.jalvelix.anniversary.ui.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * With the default isDialogVisible of true, the dialog is shown as soon as it is first composed,
 * and only onClickLogOutButton must be supplied.
 */
@Composable
fun LogOutDialog(
    title: String = "Вы действительно хотите выйти?",
    message: String = "После выхода вам придется заново авторизоваться",
    buttonTextLogOut: String = "Да, я хочу выйти",
    buttonCancel: String = "Нет, не хочу",
    onClickLogOutButton: () -> Unit,
    isDialogVisible: MutableState<Boolean> = mutableStateOf(true)
) {
    // Local visibility, seeded once from the caller's state and kept across recreation
    val isVisible = rememberSaveable { mutableStateOf(isDialogVisible.value) }
    // Read once in composable scope and shared by all four Text elements inside the dialog.
    val typography = LocalExtendedTypography.current
    // When this is false nothing is emitted, so the dialog window is removed. Because isVisible is
    // seeded only once, setting the caller's isDialogVisible back to true later does not show the
    // dialog again while this saved state lives.
    if (isVisible.value) {
        // A back press or an outside tap hides the dialog and clears the caller's isDialogVisible.
        // onClickLogOutButton is not called.
        Dialog(onDismissRequest = {
            isVisible.value = false
            isDialogVisible.value = false
        }) {
            // Modifier order matters: clip comes before background so the white fill gets the
            // rounded corners, and padding comes after background so the white card extends under
            // the horizontal inset.
            Column(
                modifier = Modifier
                    .width(JalvelixTheme.dimens.size280)
                    .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
                    .background(jalvelixColors.white)
                    .padding(horizontal = JalvelixTheme.dimens.size16),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Material3 Text lets an explicit fontSize override the style's size, so bastion24
                // supplies the rest of the text style while fontSize28 sets the size.
                Text(
                    text = title, modifier = Modifier
                        .padding(
                            top = JalvelixTheme.dimens.size40,
                            bottom = JalvelixTheme.dimens.size16
                        ),
                    color = jalvelixColors.darkGray, fontSize = JalvelixTheme.dimens.fontSize28,
                    textAlign = TextAlign.Center,
                    style = typography.bastion24
                )
                // As with the title, fontSize20 overrides the size carried by heliosRegular16.
                Text(
                    text = message,
                    modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size32),
                    color = jalvelixColors.darkGray,
                    fontSize = JalvelixTheme.dimens.fontSize20,
                    textAlign = TextAlign.Center,
                    style = typography.heliosRegular16
                )
                // clickable comes after clip, height and background, so the whole rounded 56-high
                // row is the touch target and its ripple stays inside the rounded shape. The
                // caller's flag is cleared before onClickLogOutButton runs, so the callback
                // already sees it as false.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(JalvelixTheme.dimens.size8))
                        .background(jalvelixColors.lightGray)
                        .height(JalvelixTheme.dimens.size56)
                        .clickable(onClick = {
                            isDialogVisible.let { it.value = false }
                            onClickLogOutButton()
                        })
                ) {
                    // Centered by the Box's align rather than by TextAlign, because the label sits
                    // in a fixed-height box.
                    Text(
                        text = buttonTextLogOut,
                        modifier = Modifier.align(Alignment.Center),
                        color = jalvelixColors.black,
                        fontSize = JalvelixTheme.dimens.fontSize24,
                        style = typography.bastion18
                    )
                }
                // Vertical gap between the two buttons.
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))
                // Cancel behaves like dismissal: it clears the local isVisible and the caller's
                // isDialogVisible, and calls nothing.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(JalvelixTheme.dimens.size8))
                        .background(jalvelixColors.lightGray)
                        .height(JalvelixTheme.dimens.size56)
                        .clickable(onClick = {
                            isVisible.value = false
                            isDialogVisible.value = false
                        })
                ) {
                    // Uses the same style as the log-out label, so both buttons look alike.
                    Text(
                        text = buttonCancel,
                        modifier = Modifier.align(Alignment.Center),
                        color = jalvelixColors.black,
                        fontSize = JalvelixTheme.dimens.fontSize24,
                        style = typography.bastion18
                    )
                }
                // Bottom margin inside the card, because the Column's padding is horizontal only.
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
            }
        }
    }
}
