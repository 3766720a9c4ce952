/*
 * Renders a themed outlined text field whose text belongs to the caller: each edit and the clear
 * button report through enteredText, and the field shows only the text passed back in. A pointer
 * handler on the initial pass calls onClickField on each completed tap and then requests focus, so
 * taps are seen even when readOnly is true. Focus is cleared once when the field enters
 * composition, and a local focus flag decides whether the placeholder text appears.
 */
package com.jalvelix.anniversary.ui.components

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp

import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * The clear button is shown only when isNeedCloseIcon is true and text is non-empty; height
 * defaults to the theme's size56 dimension.
 */
@Composable
fun InputListField(
    placeHolder: String,
    enteredText: (String) -> Unit,
    text: String,
    readOnly: Boolean = false,
    singleLine: Boolean = true,
    height: Dp = JalvelixTheme.dimens.size56,
    isNeedCloseIcon: Boolean = false,
    onClickField: () -> Unit
) {
    // Brings the extended typography into scope so heliosRegular16 can be used unqualified below.
    with(LocalExtendedTypography.current) {
        val focusRequester = remember { FocusRequester() }
        // Written by onFocusChanged and read by the placeholder lambda, so a focus change
        // recomposes the placeholder.
        val isFocused = remember { mutableStateOf(false) }
        val focusManager = LocalFocusManager.current
        // Keyed on Unit, so this runs once each time the field enters composition; it clears
        // whatever currently holds focus through the focus manager.
        LaunchedEffect(Unit) {
            focusManager.clearFocus()
        }
        // The value always comes from text, so typing shows up only if the caller passes the
        // edited string back in.
        OutlinedTextField(
            value = text,
            onValueChange = { enteredText(it) },
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .focusRequester(focusRequester)
                .onFocusChanged { isFocused.value = it.isFocused }
                .pointerInput(onClickField) {
                    // Restarts whenever a different onClickField instance is passed, because that
                    // lambda is the pointerInput key.
                    awaitEachGesture {
                        // The Initial pass sees the press before the text field's own handlers,
                        // and nothing is consumed, so normal text handling still runs.
                        awaitFirstDown(pass = PointerEventPass.Initial)
                        // Returns null when the gesture is cancelled or the up event was already
                        // consumed, so such gestures never trigger the click.
                        if (waitForUpOrCancellation(PointerEventPass.Initial) != null) {
                            onClickField()
                            // Runs after onClickField, so the callback sees the field before it
                            // gains focus.
                            focusRequester.requestFocus()
                        }
                    }
                },
            readOnly = readOnly,
            textStyle = heliosRegular16,
            label = {
                Text(
                    text = placeHolder,
                    color = jalvelixColors.darkGray2,
                    style = heliosRegular16
                )
            },
            placeholder = {
                if (!isFocused.value) {
                    // The placeholder text appears only while the field is both unfocused and
                    // empty.
                    if (text.isEmpty()) {
                        Text(
                            text = placeHolder,
                            modifier = Modifier.fillMaxWidth(),
                            color = jalvelixColors.darkGray2,
                            style = heliosRegular16
                        )
                    }
                }
            },
            trailingIcon = {
                if (isNeedCloseIcon.not()) return@OutlinedTextField
                if (text.isNotEmpty()) {
                    // Clearing sends an empty string through enteredText, so the field empties
                    // only once the caller passes that empty text back in.
                    IconButton(
                        onClick = {
                            enteredText("")
                        },
                        content = {
                            Icon(
                                painterResource(id = com.jalvelix.anniversary.R.drawable.ic_delete_enabled),
                                contentDescription = null,
                            )
                        }
                    )
                }
            },
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    defaultKeyboardAction(ImeAction.Done)
                }
            ),
            singleLine = singleLine,
            shape = RoundedCornerShape(JalvelixTheme.dimens.size8),
            colors = OutlinedTextFieldDefaults.colors(
                cursorColor = jalvelixColors.darkGray2,
                focusedBorderColor = jalvelixColors.red,
                unfocusedBorderColor = jalvelixColors.lightGray3
            )
        )
    }
}
