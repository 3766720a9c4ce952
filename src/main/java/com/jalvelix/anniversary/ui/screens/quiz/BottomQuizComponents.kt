/*
 * Draws the bottom panel that starts a quiz: a white box with square bottom corners and a shadow,
 * holding one full-width red navigation button whose press calls onClickStartQuiz.
 */
package com.jalvelix.anniversary.ui.screens.quiz

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import com.jalvelix.anniversary.ui.components.NavigationButton
import com.jalvelix.anniversary.ui.components.WhiteContentBoxWithNotRoundBottomCorners
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun BottomStartQuizComponent(
    modifier: Modifier = Modifier,
    buttonName: String,
    onClickStartQuiz: () -> Unit
) {
    // The caller's modifier is extended rather than replaced, so its settings apply before the
    // shadow. The shadow's shape rounds only the top corners, so it follows a box whose bottom
    // corners stay square.
    WhiteContentBoxWithNotRoundBottomCorners(
        modifier = modifier
            .shadow(
                elevation = JalvelixTheme.dimens.size16,
                shape = RoundedCornerShape(
                    topStart = JalvelixTheme.dimens.size20,
                    topEnd = JalvelixTheme.dimens.size20
                )
            )
    ) {
        NavigationButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(JalvelixTheme.dimens.size48),
            name = buttonName,
            color = jalvelixColors.red,
            onLaunchCallback = { onClickStartQuiz() }
        )
    }
}
