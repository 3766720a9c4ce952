/*
 * Builds the bottom action panels for the silver star screens in Compose. Each panel wraps its
 * content in WhiteContentBoxWithNotRoundBottomCorners with a shadow whose shape rounds only the
 * top corners by size20. Callers pass the point count and click lambdas, and the panels forward
 * taps to those lambdas without keeping state of their own. SilverStarGetPointsButtonsComponent
 * also subscribes to two StarsViewModel flows. Button labels are fixed Russian strings, some with
 * the point count put into the text.
 */
package com.jalvelix.anniversary.ui.screens.stars

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.SilverStarAnswer
import com.jalvelix.anniversary.ui.components.NavigationButtonWithIcon
import com.jalvelix.anniversary.ui.components.WhiteContentBoxWithNotRoundBottomCorners
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * Shows an ask-question button beside a points badge. Modifier.weight resolves here because
 * NavigationButtonWithIcon is called inside Row's RowScope lambda. The badge's onLaunchCallback is
 * an empty lambda, so tapping it does nothing.
 */
@Composable
fun SilverStarInfoAskQuestionButtonsComponent(
    modifier: Modifier = Modifier,
    points: Int,
    onClickAskQuestion: () -> Unit
) {
    val typography = LocalExtendedTypography.current
    // The shadow's RoundedCornerShape sets only topStart and topEnd, so its bottom corners stay
    // square.
    WhiteContentBoxWithNotRoundBottomCorners(
        modifier = modifier.shadow(
            elevation = JalvelixTheme.dimens.size16,
            shape = RoundedCornerShape(
                topStart = JalvelixTheme.dimens.size20,
                topEnd = JalvelixTheme.dimens.size20
            )
        )
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Row measures the unweighted badge first and gives this button whatever width is
            // left. A long count such as 12345 therefore stays whole while this label's share
            // shrinks.
            NavigationButtonWithIcon(
                name = "ОТВЕТИТЬ НА ВОПРОС",
                iconId = R.drawable.ic_question,
                typography = typography,
                color = jalvelixColors.red,
                modifier = Modifier.weight(1f),
                onLaunchCallback = { onClickAskQuestion() }
            )
            Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size4))
            // points.toString() renders the raw integer, so 0 shows as "0" and negative values
            // keep their minus sign.
            NavigationButtonWithIcon(
                name = points.toString(),
                iconId = R.drawable.ic_stars_menu,
                typography = typography,
                color = jalvelixColors.darkGray50,
                onLaunchCallback = {}
            )
        }
    }
}

/**
 * Shows one full-width button of height size48 whose label ends with the point count. For example,
 * points = 7 gives "ВЫ ПОЛУЧИЛИ 7". A tap calls onShareClick.
 */
@Composable
fun SilverStarShareButtonsComponent(
    modifier: Modifier = Modifier,
    points: Int,
    onShareClick: () -> Unit
) {
    val typography = LocalExtendedTypography.current
    WhiteContentBoxWithNotRoundBottomCorners(
        modifier = modifier.shadow(
            elevation = JalvelixTheme.dimens.size16,
            shape = RoundedCornerShape(
                topStart = JalvelixTheme.dimens.size20,
                topEnd = JalvelixTheme.dimens.size20
            )
        )
    ) {
        NavigationButtonWithIcon(
            name = "ВЫ ПОЛУЧИЛИ $points",
            iconId = R.drawable.ic_stars_menu,
            typography = typography,
            color = jalvelixColors.red,
            modifier = Modifier
                .fillMaxWidth()
                .height(JalvelixTheme.dimens.size48),
            onLaunchCallback = { onShareClick() }
        )
    }
}

/**
 * Shows one full-width button of height size48 labelled with the point count. A tap goes to
 * onShareClick. The caller must pass a StarsViewModel because its flows are collected while this
 * composable is in composition.
 */
@Composable
fun SilverStarGetPointsButtonsComponent(
    modifier: Modifier = Modifier,
    viewModel: StarsViewModel,
    points: Int,
    onShareClick: () -> Unit
) {
    val typography = LocalExtendedTypography.current
    // collectAsState subscribes to the StateFlow and triggers recomposition whenever it emits.
    val checkedAnswer = viewModel.checkedAnswer.collectAsState()
    val answerResult by viewModel.currentAnswerResult.collectAsState()
    WhiteContentBoxWithNotRoundBottomCorners(
        modifier = modifier.shadow(
            elevation = JalvelixTheme.dimens.size16,
            shape = RoundedCornerShape(
                topStart = JalvelixTheme.dimens.size20,
                topEnd = JalvelixTheme.dimens.size20
            )
        )
    ) {
        NavigationButtonWithIcon(
            name = "ЗАБРАТЬ $points",
            iconId = R.drawable.ic_stars_menu,
            typography = typography,
            color = jalvelixColors.red,
            modifier = Modifier
                .fillMaxWidth()
                .height(JalvelixTheme.dimens.size48),
            onLaunchCallback = { onShareClick() }
        )
    }
}

/**
 * Shows one full-width button whose label and color come from the caller. Unlike the other
 * single-button panels, it sets no fixed height, so the button keeps whatever height
 * NavigationButtonWithIcon measures.
 */
@Composable
fun SilverStarInfoOneButtonsComponent(
    modifier: Modifier = Modifier,
    name: String,
    color: Color,
    onClickButton: () -> Unit
) {
    val typography = LocalExtendedTypography.current
    WhiteContentBoxWithNotRoundBottomCorners(
        modifier = modifier.shadow(
            elevation = JalvelixTheme.dimens.size16,
            shape = RoundedCornerShape(
                topStart = JalvelixTheme.dimens.size20,
                topEnd = JalvelixTheme.dimens.size20
            )
        )
    ) {
        NavigationButtonWithIcon(
            name = name,
            iconId = R.drawable.ic_stars_menu,
            typography = typography,
            color = color,
            modifier = Modifier
                .fillMaxWidth(),
            onLaunchCallback = { onClickButton() }
        )
    }
}

/**
 * Shows the result of an answered question, then a button to collect the points. The same
 * answerResult drives both the icon choice and the message text.
 */
@Composable
fun SilverStarOneButtonWithIconComponent(
    modifier: Modifier = Modifier,
    answerResult: SilverStarAnswer,
    points: Int,
    onClickButton: () -> Unit
) {
    val typography = LocalExtendedTypography.current
    WhiteContentBoxWithNotRoundBottomCorners(
        modifier = modifier.shadow(
            elevation = JalvelixTheme.dimens.size16,
            shape = RoundedCornerShape(
                topStart = JalvelixTheme.dimens.size20,
                topEnd = JalvelixTheme.dimens.size20
            )
        )
    ) {
        // The icon is picked by answerResult.correct: true draws ic_quiz_star_red and false draws
        // ic_quiz_book.
        Image(
            imageVector = ImageVector.vectorResource(
                id = if (answerResult.correct)
                    R.drawable.ic_quiz_star_red else R.drawable.ic_quiz_book
            ),
            contentDescription = ""
        )
        Spacer(Modifier.height(JalvelixTheme.dimens.size8))
        // A null message falls back to an empty string, so the Text and both surrounding spacers
        // still take part in layout.
        Text(
            text = answerResult.message ?: "",
            color = jalvelixColors.darkGray,
            lineHeight = JalvelixTheme.dimens.fontSize20,
            style = typography.heliosRegular18
        )
        Spacer(Modifier.height(JalvelixTheme.dimens.size24))
        // Matches the collect button in SilverStarGetPointsButtonsComponent, but the tap goes to
        // onClickButton. For example, points = 3 gives "ЗАБРАТЬ 3".
        NavigationButtonWithIcon(
            name = "ЗАБРАТЬ $points",
            iconId = R.drawable.ic_stars_menu,
            typography = typography,
            color = jalvelixColors.red,
            modifier = Modifier
                .fillMaxWidth()
                .height(JalvelixTheme.dimens.size48),
            onLaunchCallback = { onClickButton() }
        )
    }
}
