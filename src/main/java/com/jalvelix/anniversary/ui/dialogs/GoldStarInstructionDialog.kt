/*
 * Shows a full-width modal card with a title, a list of photo-submission rules and a single OK
 * button. Visibility is held in an internal saveable flag that is seeded once from the caller's
 * state. Dismissing the dialog clears only that flag. OK writes false into the caller's state and
 * then invokes the callback. Nothing is rendered while the internal flag is false.
 */
package com.jalvelix.anniversary.ui.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun GoldStarInstructionDialog(
    onClickOkButton: () -> Unit,
    state: MutableState<Boolean> = mutableStateOf(true),
) {
    // This is seeded only on first composition and restored after recreation. Later changes to
    // state are not read here, so the caller's flag and this one can hold different values.
    val isVisible: MutableState<Boolean> = rememberSaveable {
        mutableStateOf(value = state.value)
    }
    val typography = LocalExtendedTypography.current
    if (isVisible.value) {
        // This is keyed on the isVisible object, which stays the same across recompositions, so
        // the same lambda is reused instead of being rebuilt each time.
        val onDismiss: () -> Unit = remember(key1 = isVisible) {
            {
                isVisible.value = false
            }
        }
        // A back press or an outside tap (enabled by the default DialogProperties) clears only the
        // internal flag. Turning off the platform default width lets the card's fillMaxWidth span
        // the whole window.
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            // Modifier order matters here. The first padding acts as an outer margin, clip and
            // background then paint the rounded white card inside it, and the last padding insets
            // the content from the card's edges. Swapping these steps would paint the margin white
            // or push the text against the rounded edge.
            Column(
                modifier = Modifier
                    .padding(horizontal = JalvelixTheme.dimens.size16)
                    .fillMaxWidth()
                    .clip(shape = RoundedCornerShape(size = JalvelixTheme.dimens.size16))
                    .background(color = jalvelixColors.white)
                    .padding(horizontal = JalvelixTheme.dimens.size16),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    modifier = Modifier.padding(top = JalvelixTheme.dimens.size16, bottom = JalvelixTheme.dimens.size16),
                    text = "Инструкция по выполнению задания Золотой звезды",
                    style = typography.bastion24,
                    color = jalvelixColors.darkGray,
                    lineHeight = JalvelixTheme.dimens.fontSize28,
                    textAlign = TextAlign.Center
                )

                Text(
                    modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size16),
                    text = buildString {
                        // The body text is an intro line, a blank line, five numbered rules each
                        // ended by a newline, another blank line, and then a closing exception
                        // paragraph.
                        append("Для получения баллов необходимо сделать фотографию в реальном времени на фоне выбранной точки:")
                        append("\n\n")
                        append("1. На фотографии должно быть чётко видно лицо.\n")
                        append("2. На фотографии должно быть чётко видно памятник.\n")
                        append("3. Не допускается использование графических приложений.\n")
                        append("4. Не допускается отправка старых фотографий (фотографии распечатанных кадров).\n")
                        append("5. Любые другие фотографии, не относящиеся к фотографии на фоне памятника, будут отклонены.\n")
                        append("\n")
                        append("Допускается возможность отправки фотографии, сделанной другим человеком, на которой чётко видно лицо участника, в случае, если памятник имеет большие габариты.")
                    },
                    style = typography.heliosRegular16,
                    color = jalvelixColors.darkGray,
                    lineHeight = JalvelixTheme.dimens.fontSize20,
                )

                // The single button has weight 1f, so it stretches across the whole row. The
                // spacedBy gap only shows once the row holds more than one child.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(space = JalvelixTheme.dimens.size8),
                    verticalAlignment = Alignment.Top
                ) {
                    // The click lambda is remembered with state and onClickOkButton as keys, so it
                    // is rebuilt whenever either one changes and never calls an old reference.
                    NavigationButtonWithoutHorizontalPaddings(
                        modifier = Modifier.weight(1f),
                        name = "ОК",
                        onLaunchCallback = remember(state, onClickOkButton) {
                            {
                                // The caller's state is set before the callback runs, so the
                                // callback already sees false. The internal isVisible flag is left
                                // unchanged here.
                                state.value = false
                                onClickOkButton()
                            }
                        }
                    )
                }
                // This adds spacing below the button inside the card, matching the 16-unit gap
                // above the title.
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
            }
        }
    }
}
