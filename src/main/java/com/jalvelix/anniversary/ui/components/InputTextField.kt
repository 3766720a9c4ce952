/*
 * Renders a controlled outlined text field: what it shows always comes from the caller's text, and
 * every edit and the clear button go back through enteredText. Its own state covers only focus: a
 * FocusRequester, a flag set by onFocusChanged, and the focus manager. Focus is cleared once after
 * the first composition and again on the Done action. The focus flag decides whether the
 * placeholder shows inside the field, while the label always shows the same string. A non-empty
 * errorText is drawn as a separate Text after the field, not through the field's own error state.
 */
package com.jalvelix.anniversary.ui.components

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * Because the value is hoisted, a caller that does not pass the new string back into text leaves
 * the field unchanged while the user types.
 */
@Composable
fun InputTextField(
    placeHolder: String,
    enteredText: (String) -> Unit,
    text: String,
    readOnly: Boolean = false,
    singleLine: Boolean = true,
    height: Dp = JalvelixTheme.dimens.size64,
    isNeedCloseIcon: Boolean = false,
    imeAction: ImeAction = ImeAction.Done,
    errorText: String = ""
) {
    val typography = LocalExtendedTypography.current
    val focusRequester = remember { FocusRequester() }
    // Kept in remembered state so the placeholder lambda recomposes when focus moves in or out.
    val isFocused = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    // Снимаем фокус после первой композиции
    LaunchedEffect(Unit) { focusManager.clearFocus() }

    OutlinedTextField(
        value = text,
        onValueChange = { enteredText(it) },
        modifier = Modifier
            .height(height)
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .onFocusChanged {
                Log.d("MyLog", "focusState = $it")
                // This flag is the only focus input to the placeholder check below; the log call
                // records each focus state change.
                isFocused.value = it.isFocused
            }
            .clickable {
                // Forcing a clear first takes focus away from whatever currently holds it, then
                // this field asks for it again through its requester.
                focusManager.clearFocus(force = true)
                focusRequester.requestFocus()
            },
        readOnly = readOnly,
        textStyle = typography.heliosRegular16,
        label = {
            Text(
                text = placeHolder,
                modifier = Modifier.height(IntrinsicSize.Min),
                color = jalvelixColors.darkGray2,
                style = typography.heliosRegular14
            )
        },
        placeholder = {
            if (isFocused.value && text.isEmpty()) {
                // Shown only while the field is focused and empty, so an unfocused empty field
                // shows just the label, and any typed text hides this hint.
                Text(
                    text = placeHolder,
                    modifier = Modifier.fillMaxWidth(),
                    color = jalvelixColors.darkGray2,
                    style = typography.heliosRegular16
                )
            }
        },
        trailingIcon = {
            if (isNeedCloseIcon && text.isNotEmpty()) {
                // Clearing goes through enteredText with an empty string, so the icon disappears
                // only once the caller passes that empty text back.
                IconButton(
                    onClick = { enteredText("") },
                    content = {
                        Icon(
                            painterResource(id = R.drawable.ic_close_gray),
                            contentDescription = null,
                            tint = jalvelixColors.darkGray2
                        )
                    }
                )
            }
        },
        isError = false,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text,
            imeAction = imeAction
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
                defaultKeyboardAction(ImeAction.Done)
            },
            onNext = { defaultKeyboardAction(ImeAction.Next) }
        ),
        singleLine = singleLine,
        shape = RoundedCornerShape(JalvelixTheme.dimens.size8),
        colors = OutlinedTextFieldDefaults.colors(
            cursorColor = jalvelixColors.darkGray2,
            focusedBorderColor = jalvelixColors.red,
            unfocusedBorderColor = jalvelixColors.lightGray3
        )
    )
    // The error message sits outside the field, so whether it appears under the field depends on
    // the parent laying out its children vertically; isError stays false, so the border keeps its
    // normal colours.
    if (errorText.isNotEmpty()) {
        Text(text = errorText, modifier = Modifier.padding(start = JalvelixTheme.dimens.size16, top = JalvelixTheme.dimens.size8), color = jalvelixColors.red, style = typography.heliosBold14)
    }
}
