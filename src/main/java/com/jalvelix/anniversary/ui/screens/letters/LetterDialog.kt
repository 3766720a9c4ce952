/*
 * Shows one letter full-screen inside a dialog, reading the letter from LettersViewModel as an
 * ApiResult and drawing content only once it is a Success. While the dialog is in the composition,
 * a DisposableEffect switches the hosting MainActivity's system bars to black and sets them to
 * white when it leaves. The layout is a fixed close button above a scrolling column that holds a
 * LetterPager of gallery images followed by the letter's metadata and body text. Closing, by the
 * button or by a dismiss request, is left to the caller through onCloseDialogClick.
 */
package com.jalvelix.anniversary.ui.screens.letters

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
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.jalvelix.anniversary.MainActivity
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SingleLetter
import com.jalvelix.anniversary.ui.components.CloseDialogButton
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * Renders the letter currently held by the view model; the caller must remove this composable from
 * the composition when onCloseDialogClick fires, since the dialog does not hide itself.
 */
@Composable
fun LetterDialog(
    viewModel: LettersViewModel,
    onCloseDialogClick: () -> Unit,
) {
    // Each new ApiResult emitted by viewModel.letter recomposes the dialog, so it moves from
    // Loading to Success without any extra wiring.
    val letterState by viewModel.letter.collectAsState()

    val extendedTypography = LocalExtendedTypography.current

    // This must be hosted in MainActivity. The cast below throws ClassCastException for any other
    // context.
    val context = LocalContext.current

    // Black system bars while the dialog is shown, white again once it is gone
    DisposableEffect(Unit) {
        (context as MainActivity).setStatusBarColor(Color.Black.toArgb())
        // context is already smart-cast to MainActivity by the cast on the previous line, so no
        // second cast is needed; if that cast failed, this line is never reached.
        context.setNavigationBarColor(Color.Black.toArgb())

        // Runs when the dialog leaves the composition and sets the bars to plain white rather than
        // restoring whatever colours were active before.
        onDispose {
            context.setStatusBarColor(Color.White.toArgb())
            context.setNavigationBarColor(Color.White.toArgb())
        }
    }

    // Back presses and outside taps go to the same callback as the close button. Turning off
    // usePlatformDefaultWidth lets the Surface below span the whole screen width instead of the
    // platform's narrower dialog width.
    Dialog(
        onDismissRequest = onCloseDialogClick,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        )
    ) {
        // The black full-screen Surface shows wherever the gray column does not reach, since that
        // column only fills the width and is as tall as its content.
        Surface(
            modifier = Modifier.fillMaxSize(),
            shape = RectangleShape,
            color = jalvelixColors.black
        ) {
            Column(
                modifier = Modifier
                    .background(jalvelixColors.darkGray)
                    .fillMaxWidth()
            ) {
                // Kept outside the scrolling column so the button stays at the top while the
                // letter content scrolls under it.
                CloseDialogButton {
                    onCloseDialogClick()
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                ) {
                    // Error and Loading draw nothing, so in those states only the close button is
                    // visible.
                    when (letterState) {
                        is ApiResult.Error -> Unit
                        is ApiResult.Loading -> Unit
                        is ApiResult.Success -> {
                            // An explicit cast is needed because letterState is a delegated
                            // property and Kotlin cannot smart-cast it inside the when branch.
                            val letter = (letterState as ApiResult.Success<SingleLetter>).result

                            // Passes the md variant of each gallery entry's altImages in gallery
                            // order; an empty gallery yields an empty list.
                            LetterPager(
                                imageList = letter.gallery.map { it.altImages.md }
                            )

                            Column(
                                modifier = Modifier.padding(JalvelixTheme.dimens.size16)
                            ) {
                                // Year is optional: an empty string hides the line completely
                                // instead of leaving blank padding.
                                if (letter.year.isNotEmpty()) {
                                    Text(
                                        text = letter.year,
                                        lineHeight = JalvelixTheme.dimens.fontSize24,
                                        style = extendedTypography.bastion24,
                                        color = jalvelixColors.white,
                                        modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size8)
                                    )
                                }

                                // Each optional field is a dimmed label from string resources plus
                                // a white value, and both are skipped when the value is empty.
                                if (letter.from.isNotEmpty()) {
                                    Text(
                                        text = stringResource(R.string.from),
                                        lineHeight = JalvelixTheme.dimens.fontSize18,
                                        style = extendedTypography.heliosRegular14,
                                        color = jalvelixColors.white50
                                    )

                                    Text(
                                        text = letter.from,
                                        lineHeight = JalvelixTheme.dimens.fontSize18,
                                        style = extendedTypography.heliosRegular14,
                                        color = jalvelixColors.white,
                                        modifier = Modifier.padding(
                                            top = JalvelixTheme.dimens.size4,
                                            bottom = JalvelixTheme.dimens.size8
                                        )
                                    )
                                }

                                // Same label and value pattern for the recipient, using the whom
                                // string resource.
                                if (letter.to.isNotEmpty()) {
                                    Text(
                                        text = stringResource(R.string.whom),
                                        lineHeight = JalvelixTheme.dimens.fontSize18,
                                        style = extendedTypography.heliosRegular14,
                                        color = jalvelixColors.white50
                                    )

                                    Text(
                                        text = letter.to,
                                        lineHeight = JalvelixTheme.dimens.fontSize18,
                                        style = extendedTypography.heliosRegular14,
                                        color = jalvelixColors.white,
                                        modifier = Modifier.padding(
                                            top = JalvelixTheme.dimens.size4,
                                            bottom = JalvelixTheme.dimens.size8
                                        )
                                    )
                                }

                                // Same pattern for the place, using the where string resource.
                                if (letter.where.isNotEmpty()) {
                                    Text(
                                        text = stringResource(R.string.where),
                                        lineHeight = JalvelixTheme.dimens.fontSize18,
                                        style = extendedTypography.heliosRegular14,
                                        color = jalvelixColors.white50
                                    )

                                    Text(
                                        text = letter.where,
                                        lineHeight = JalvelixTheme.dimens.fontSize18,
                                        style = extendedTypography.heliosRegular14,
                                        color = jalvelixColors.white,
                                        modifier = Modifier.padding(
                                            top = JalvelixTheme.dimens.size4,
                                            bottom = JalvelixTheme.dimens.size8
                                        )
                                    )
                                }

                                // The body text has no emptiness check, so it is always laid out,
                                // even as an empty padded line.
                                Text(
                                    text = letter.text,
                                    lineHeight = JalvelixTheme.dimens.fontSize18,
                                    style = extendedTypography.heliosRegular14,
                                    color = jalvelixColors.white,
                                    modifier = Modifier.padding(
                                        top = JalvelixTheme.dimens.size4,
                                        bottom = JalvelixTheme.dimens.size8
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
