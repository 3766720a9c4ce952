/*
 * Renders the lower part of the letter upload form as an object that can be passed as composable
 * content. It shows a spacer, then a centered red error line when there is one, then the send
 * button that calls the view model's sendLetter, another spacer and a centered consent notice. The
 * error text is read from a State, so changing it recomposes this content.
 */
package com.jalvelix.anniversary.ui.screens.letters

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.jalvelix.anniversary.ui.components.NavigationButton
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * Holds the typography, the error State and the view model, so invoke can run anywhere a
 * parameterless composable lambda is expected.
 */
private class LetterUploadContentLambda(
    private val typography: ExtendedTypography,
    private val sendErrorMessage: State<String>,
    private val viewModel: LettersViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Spacer(Modifier.height(JalvelixTheme.dimens.size16))
        // An empty string means there is no error, so the red line and its vertical padding take
        // up no space.
        if (sendErrorMessage.value.isNotEmpty()) {
            Text(
                text = sendErrorMessage.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = JalvelixTheme.dimens.size16),
                color = jalvelixColors.red,
                textAlign = TextAlign.Center,
                style = typography.heliosBold16
            )
        }

        NavigationButton(
            name = "ОТПРАВИТЬ",
            onLaunchCallback = { viewModel.sendLetter() }
        )
        Spacer(Modifier.height(JalvelixTheme.dimens.size16))

        // Passing fontSize explicitly overrides the size from heliosRegular14, while the rest of
        // that style still applies.
        Text(
            text = "Нажимая кнопку «Отправить» вы соглашаетесь на обработку персональных данных",
            modifier = Modifier.fillMaxWidth(),
            color = jalvelixColors.darkGray2,
            textAlign = TextAlign.Center,
            fontSize = JalvelixTheme.dimens.fontSize18,
            style = typography.heliosRegular14
        )
    }
}
