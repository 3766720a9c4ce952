// Written from its callers: a dialog with a red spinner shown while isLoading holds true.
package com.jalvelix.anniversary.ui.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.window.Dialog

import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * Back presses and outside taps do nothing: the dialog goes away only when the caller stops
 * composing it or sets isLoading to false.
 */
@Composable
fun LoadingDialog(isLoading: MutableState<Boolean>) {
    if (isLoading.value) {
        Dialog(onDismissRequest = {}) {
            Box(
                modifier = Modifier
                    .size(JalvelixTheme.dimens.size100)
                    .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
                    .background(jalvelixColors.white),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(JalvelixTheme.dimens.size48),
                    color = jalvelixColors.red,
                )
            }
        }
    }
}
