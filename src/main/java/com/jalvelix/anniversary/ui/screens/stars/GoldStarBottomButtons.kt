/*
 * A family of bottom action bars for the gold star screen, one for each stage of a selfie check
 * (ready to shoot, under review, rejected, accepted, reward received), plus one login bar for the
 * invite star screen. Each one wraps a row of buttons in a white box with a shadow, and the caller
 * picks which one to show. The caller's state reaches these bars only through the points count and
 * the click lambdas. Every bar takes the same shadow, with elevation size16 and a shape rounded
 * only at the top corners.
 */
package com.jalvelix.anniversary.ui.screens.stars

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.components.NavigationButtonWithIcon
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.components.WhiteContentBoxWithNotRoundBottomCorners
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * Idle state. The "take a selfie" button calls onMakeSelfie, and a second button shows the points
 * value as text, for example 150 becomes "150".
 */
@Composable
fun GoldStarInfoMakeSelfieButtonsComponent(
    modifier: Modifier = Modifier,
    points: Int,
    onMakeSelfie: () -> Unit,
) {
    val typography = LocalExtendedTypography.current
    // The shadow is appended after the caller's modifier, so any size or padding the caller passes
    // is applied before the shadow is drawn. The shadow's outline rounds only the two top corners
    // with size20.
    WhiteContentBoxWithNotRoundBottomCorners(
        modifier = modifier.shadow(
            JalvelixTheme.dimens.size16,
            RoundedCornerShape(topStart = JalvelixTheme.dimens.size20, topEnd = JalvelixTheme.dimens.size20)
        )
    ) {
        Row {
            // weight(1f) gives this button all the row width left after the spacer and the
            // unweighted points button have been measured.
            NavigationButtonWithIcon(
                name = "Сделать селфи",
                iconId = R.drawable.ic_photo,
                typography = typography,
                color = jalvelixColors.red,
                modifier = Modifier.weight(1f),
                onLaunchCallback = { onMakeSelfie() }
            )
            Spacer(Modifier.width(JalvelixTheme.dimens.size8))
            // This button has no weight, so it takes its own measured width. Its click lambda is
            // empty.
            NavigationButtonWithIcon(
                name = points.toString(),
                iconId = R.drawable.ic_stars_menu,
                typography = typography,
                color = jalvelixColors.darkGray50,
                onLaunchCallback = { }
            )
        }
    }
}

/**
 * Review state. Neither button reacts to clicks, so this bar has no callback parameter.
 */
@Composable
fun GoldStarInfoSelfieOnCheckButtonsComponent(
    modifier: Modifier = Modifier,
    points: Int,
) {
    val typography = LocalExtendedTypography.current
    WhiteContentBoxWithNotRoundBottomCorners(
        modifier = modifier.shadow(
            JalvelixTheme.dimens.size16,
            RoundedCornerShape(topStart = JalvelixTheme.dimens.size20, topEnd = JalvelixTheme.dimens.size20)
        )
    ) {
        // fillMaxWidth makes the row span the box. The weighted label then stretches to whatever
        // width the points button and spacer leave over.
        Row(modifier = Modifier.fillMaxWidth()) {
            // Both buttons are given size48 height so the label and the points button line up.
            NavigationButtonWithoutHorizontalPaddings(
                modifier = Modifier
                    .weight(1f)
                    .height(JalvelixTheme.dimens.size48),
                onLaunchCallback = {},
                backgroundColor = jalvelixColors.darkGray2,
                name = "СЕЛФИ НА ПРОВЕРКЕ"
            )
            Spacer(Modifier.width(JalvelixTheme.dimens.size8))
            NavigationButtonWithIcon(
                name = points.toString(),
                iconId = R.drawable.ic_stars_menu,
                typography = typography,
                color = jalvelixColors.darkGray50,
                onLaunchCallback = { },
                modifier = Modifier.height(JalvelixTheme.dimens.size48),
            )
        }
    }
}

/**
 * Rejected state. A red label, then an icon-only photo button for a retry, then the points button,
 * separated by narrower size4 spacers.
 */
@Composable
fun GoldStarInfoSelfieNotAcceptedButtonsComponent(
    modifier: Modifier = Modifier,
    points: Int,
    onMakeSelfie: () -> Unit,
) {
    val typography = LocalExtendedTypography.current
    WhiteContentBoxWithNotRoundBottomCorners(
        modifier = modifier.shadow(
            JalvelixTheme.dimens.size16,
            RoundedCornerShape(topStart = JalvelixTheme.dimens.size20, topEnd = JalvelixTheme.dimens.size20)
        )
    ) {
        Row {
            NavigationButtonWithoutHorizontalPaddings(
                modifier = Modifier
                    .weight(1f)
                    .height(JalvelixTheme.dimens.size48),
                onLaunchCallback = {},
                backgroundColor = jalvelixColors.red,
                name = "СЕЛФИ ОТКЛОНЕНО"
            )
            Spacer(Modifier.width(JalvelixTheme.dimens.size4))
            // The empty name leaves only the photo icon as a cue. Pressing it calls onMakeSelfie,
            // the same callback as the idle bar's selfie button.
            NavigationButtonWithIcon(
                modifier = Modifier.height(JalvelixTheme.dimens.size48),
                name = "",
                iconId = R.drawable.ic_photo,
                typography = typography,
                color = jalvelixColors.red,
                onLaunchCallback = { onMakeSelfie() }
            )
            Spacer(Modifier.width(JalvelixTheme.dimens.size4))
            // This button shows points unchanged and has an empty click lambda.
            NavigationButtonWithIcon(
                modifier = Modifier.height(JalvelixTheme.dimens.size48),
                name = points.toString(),
                iconId = R.drawable.ic_stars_menu,
                typography = typography,
                color = jalvelixColors.darkGray50,
                onLaunchCallback = { }
            )
        }
    }
}

/**
 * Accepted state. A confirmation label and a collect button both carry weight(1f), so they split
 * the width that remains after the size4 spacer evenly.
 */
@Composable
fun GoldStarInfoSelfieAcceptedButtonsComponent(
    modifier: Modifier = Modifier,
    points: Int,
    onGetAward: () -> Unit,
) {
    val typography = LocalExtendedTypography.current
    WhiteContentBoxWithNotRoundBottomCorners(
        modifier = modifier.shadow(
            JalvelixTheme.dimens.size16,
            RoundedCornerShape(topStart = JalvelixTheme.dimens.size20, topEnd = JalvelixTheme.dimens.size20)
        )
    ) {
        Row {
            NavigationButtonWithoutHorizontalPaddings(
                modifier = Modifier
                    .weight(1f)
                    .height(JalvelixTheme.dimens.size48),
                onLaunchCallback = {},
                backgroundColor = jalvelixColors.red,
                name = "ПОДТВЕРЖДЕНО!"
            )
            Spacer(Modifier.width(JalvelixTheme.dimens.size4))
            // points is put into the label through a string template. With points = 40, the label
            // reads "ЗАБРАТЬ 40". Only this button calls onGetAward.
            NavigationButtonWithIcon(
                modifier = Modifier
                    .weight(1f)
                    .height(JalvelixTheme.dimens.size48),
                name = "ЗАБРАТЬ $points",
                iconId = R.drawable.ic_stars_menu,
                typography = typography,
                color = jalvelixColors.red,
                onLaunchCallback = { onGetAward() }
            )
        }
    }
}

/**
 * Final state. A single full-width button shows the points received and calls onClickShareAward
 * when pressed.
 */
@Composable
fun GoldStarInfoSelfieResultButtonsComponent(
    modifier: Modifier = Modifier,
    points: Int,
    onClickShareAward: () -> Unit,
) {
    val typography = LocalExtendedTypography.current
    WhiteContentBoxWithNotRoundBottomCorners(
        modifier = modifier.shadow(
            JalvelixTheme.dimens.size16,
            RoundedCornerShape(topStart = JalvelixTheme.dimens.size20, topEnd = JalvelixTheme.dimens.size20)
        )
    ) {
        // No Row is used here, so fillMaxWidth stretches the button across the white box itself.
        // The label, for example "ВЫ ПОЛУЧИЛИ 40", is built from points.
        NavigationButtonWithIcon(
            modifier = Modifier
                .fillMaxWidth()
                .height(JalvelixTheme.dimens.size48),
            name ="ВЫ ПОЛУЧИЛИ $points",
            iconId = R.drawable.ic_stars_menu,
            typography = typography,
            color = jalvelixColors.red,
            onLaunchCallback = { onClickShareAward() }
        )
    }
}

/**
 * Unlike the gold star bars, this one takes no points count and shows a fixed label. Its only
 * input is the onboarding callback.
 */
@Composable
fun InviteStarInfoResultButtonsComponent(modifier: Modifier = Modifier, onClickLaunchOnboarding: () -> Unit) {
    val typography = LocalExtendedTypography.current
    WhiteContentBoxWithNotRoundBottomCorners(
        modifier = modifier.shadow(
            JalvelixTheme.dimens.size16,
            RoundedCornerShape(topStart = JalvelixTheme.dimens.size20, topEnd = JalvelixTheme.dimens.size20)
        )
    ) {
        // It uses the stars icon and red color of the award buttons, but pressing it calls
        // onClickLaunchOnboarding instead.
        NavigationButtonWithIcon(
            modifier = Modifier
                .fillMaxWidth()
                .height(JalvelixTheme.dimens.size48),
            name = "ВОЙТИ",
            iconId = R.drawable.ic_stars_menu,
            typography = typography,
            color = jalvelixColors.red,
            onLaunchCallback = { onClickLaunchOnboarding() }
        )
    }
}
