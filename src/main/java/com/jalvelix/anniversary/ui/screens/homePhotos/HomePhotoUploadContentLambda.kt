/*
 * Renders the lower part of a photo upload form: a spacer, an error line shown only while
 * sendErrorMessage holds non-empty text, a send button that calls viewModel.sendPhoto(), and a
 * centred consent notice. It opens no layout of its own, so each piece is placed by whatever
 * column or scope the caller invokes it from.
 */
package com.jalvelix.anniversary.ui.screens.homePhotos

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

@Composable
fun HomePhotoUploadContentLambda(
    typography: ExtendedTypography,
    sendErrorMessage: State<String>,
    viewModel: HomePhotosViewModel,
) {

    Spacer(Modifier.height(JalvelixTheme.dimens.size16))
    // Reading the state's value here makes this function recompose whenever the message changes,
    // and an empty string drops the whole error row, padding included.
    if(sendErrorMessage.value.isNotEmpty()) {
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
    // The button holds no state of its own and passes each press straight to the view model.
    NavigationButton(
        name = "ОТПРАВИТЬ",
        onLaunchCallback = { viewModel.sendPhoto() }
    )
    Spacer(Modifier.height(JalvelixTheme.dimens.size16))
    // The explicit lineHeight replaces the line height that heliosRegular14 would otherwise apply
    // to this wrapped notice.
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = "Нажимая кнопку «Отправить» вы соглашаетесь на обработку персональных данных",
        color = jalvelixColors.darkGray2,
        textAlign = TextAlign.Center,
        lineHeight = JalvelixTheme.dimens.fontSize18,
        style = typography.heliosRegular14,
    )
}
