/*
 * Shows a fixed-width confirmation dialog for account deletion, with a title, a message and two
 * full-width buttons stacked vertically. Whether it is shown depends on a saveable local flag that
 * is seeded from isDialogVisible. Cancel and dismissal clear that local flag and call
 * onClickClose. Confirm clears the caller's isDialogVisible and calls onClickLogOutButton. The
 * callbacks alone decide what deleting and closing actually do.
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * Every text has a default the caller can replace. If isDialogVisible is not passed, a new state
 * holding true is created on each call, so the dialog starts open.
 */
@Composable
fun DeleteAccountDialog(
    title: String = "Вы действительно хотите удалить свой аккаунт?",
    message: String = "Все ваши данные, включая достижения, будут безвозвратно удалены",
    buttonTextLogOut: String = "Да, удалить",
    buttonCancel: String = "Нет",
    onClickLogOutButton: () -> Unit,
    onClickClose: () -> Unit,
    isDialogVisible: MutableState<Boolean> = mutableStateOf(true),
) {
    // rememberSaveable reads isDialogVisible.value only on first composition and keeps the result
    // across recomposition and saved-state restore. Later changes to isDialogVisible do not reach
    // isVisible.
    val isVisible = rememberSaveable { mutableStateOf(isDialogVisible.value) }
    val typography = LocalExtendedTypography.current
    if (isVisible.value) {
        // Back press or an outside tap hides the dialog and, like cancel, calls onClickClose.
        Dialog(
            onDismissRequest = {
                isVisible.value = false
                onClickClose()
            }
        ) {
            // The column has a fixed width. Clip comes before background so the white fill follows
            // the rounded corners. Vertical padding is zero because the title padding and the
            // closing spacer provide the top and bottom space.
            Column(
                modifier = Modifier
                    .width(JalvelixTheme.dimens.size280)
                    .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
                    .background(jalvelixColors.white)
                    .padding(horizontal = JalvelixTheme.dimens.size16, vertical = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The padding arguments are start, top, end and bottom, giving 40 above the title
                // and 16 below it. The explicit fontSize takes precedence over the size carried by
                // the bastion24 style.
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(0.dp, JalvelixTheme.dimens.size40, 0.dp, bottom = JalvelixTheme.dimens.size16),
                    fontSize = JalvelixTheme.dimens.fontSize28,
                    style = typography.bastion24,
                    color = jalvelixColors.darkGray,
                    textAlign = TextAlign.Center
                )

                // Only bottom padding is set, which separates the message from the confirm button
                // by 32.
                Text(
                    text = message,
                    modifier = Modifier
                        .padding(0.dp, 0.dp, 0.dp, JalvelixTheme.dimens.size32),
                    fontSize = JalvelixTheme.dimens.fontSize20,
                    style = typography.heliosRegular16,
                    color = jalvelixColors.darkGray,
                    textAlign = TextAlign.Center
                )

                // Clip runs before background and clickable, so both the grey fill and the click
                // indication stay inside the rounded shape. The click writes false to the caller's
                // isDialogVisible before calling onClickLogOutButton.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(shape = RoundedCornerShape(JalvelixTheme.dimens.size8))
                        .background(jalvelixColors.lightGray)
                        .height(JalvelixTheme.dimens.size56)
                        .clickable { isDialogVisible.value = false; onClickLogOutButton() },
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = buttonTextLogOut,
                        modifier = Modifier
                            .align(Alignment.Center),
                        fontSize = JalvelixTheme.dimens.fontSize24,
                        style = typography.bastion18,
                        color = jalvelixColors.black,
                    )
                }

                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))

                // Cancel writes false to the local isVisible and calls onClickClose. This is the
                // same route as the dismiss handler above.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(shape = RoundedCornerShape(JalvelixTheme.dimens.size8))
                        .background(jalvelixColors.lightGray)
                        .height(JalvelixTheme.dimens.size56)
                        .clickable { isVisible.value = false; onClickClose() },

                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = buttonCancel,
                        modifier = Modifier
                            .align(Alignment.Center),
                        fontSize = JalvelixTheme.dimens.fontSize24,
                        style = typography.bastion18,
                        color = jalvelixColors.black,

                        )
                }

                // The column pads only horizontally, so this spacer is the dialog's bottom margin.
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
            }
        }
    }
}
