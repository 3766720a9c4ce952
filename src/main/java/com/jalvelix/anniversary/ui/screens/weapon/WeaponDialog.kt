// Full-screen dialog for one weapon (photo pager, name, text), written from its callers in WeaponScreen and HistoryScreen; laid out like LetterDialog.
package com.jalvelix.anniversary.ui.screens.weapon

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.jalvelix.anniversary.domain.models.WeaponItem
import com.jalvelix.anniversary.ui.components.CloseDialogButton
import com.jalvelix.anniversary.ui.helpers.htmlHandler.HtmlBlock
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * Shows one weapon in a full-screen dialog. A close button stays at the top, and a scroll area
 * below it holds WeaponPager, the name and the HTML text. onDismiss runs both from the close
 * button and from the dialog's own dismiss request, such as a back press.
 */
@Composable
fun WeaponDialog(
    selectedWeapon: WeaponItem,
    onDismiss: () -> Unit,
) {
    // Read once here and passed to both the title style and HtmlBlock, so the name and body use
    // the same phone or tablet typography set.
    val typography = LocalExtendedTypography.current
    // usePlatformDefaultWidth = false drops the platform's dialog width, so the Surface below can
    // fill the whole window.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // With fillMaxSize and RectangleShape, the dialog is a square-edged sheet covering the
        // screen, and black shows below the shorter content column.
        Surface(
            modifier = Modifier.fillMaxSize(),
            shape = RectangleShape,
            color = jalvelixColors.black
        ) {
            // This column does not scroll, so CloseDialogButton stays in place while only the
            // inner column moves.
            Column(
                modifier = Modifier
                    .background(jalvelixColors.darkGray)
                    .fillMaxWidth()
            ) {
                CloseDialogButton { onDismiss() }
                // The pager, name and text scroll as one block, and rememberScrollState keeps the
                // position across recompositions.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                ) {
                    WeaponPager(weapon = selectedWeapon)
                    Column(modifier = Modifier.padding(JalvelixTheme.dimens.size16)) {
                        Text(
                            text = selectedWeapon.name,
                            lineHeight = JalvelixTheme.dimens.fontSize24,
                            style = typography.bastion24,
                            color = jalvelixColors.white,
                            modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size8)
                        )
                        // The weapon text is parsed as HTML rather than shown as plain text.
                        HtmlBlock(
                            htmlText = selectedWeapon.text,
                            typography = typography,
                            color = jalvelixColors.white
                        )
                    }
                }
            }
        }
    }
}
