/*
 * Draws one row of a star-rating list from a UserRatingItemToScreen: rank, circular avatar, name,
 * points and a star icon, laid out left to right in a single Row. The whole row is clickable and
 * reports only the user's id to the caller's callback. Its only Compose state is a remembered
 * click lambda.
 */
package com.jalvelix.anniversary.ui.screens.rating

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.UserRatingItemToScreen
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.toTextNumber

/**
 * Элемент рейтинга, отображающий информацию о пользователе, позиции в рейтинге,
 * количестве звёзд, аватаре и имени.
 *
 * @param user Модель пользователя, содержащая id, имя, ссылку на аватар, очки и позицию в рейтинге
 * @param modifier Пользовательский модификатор
 * @param showPlus Показывать ли знак "+" перед количеством очков
 * @param onClickUser Callback, вызываемый при нажатии на элемент, принимает id пользователя
 */
@Composable
fun StarRatingItem(
    user: UserRatingItemToScreen,
    modifier: Modifier = Modifier,
    showPlus: Boolean = false,
    onClickUser: (Int) -> Unit,
) {
    val extendedTypography = LocalExtendedTypography.current
    // A position of 0 shows a dash instead of a number, so 0 becomes "—" and 3 becomes whatever
    // toTextNumber returns for 3.
    val position = if (user.position == 0) "—" else user.position.toTextNumber()

    // The closure is rebuilt only when user or onClickUser changes, so the Row gets the same
    // lambda instance across recompositions with unchanged inputs.
    val onClick = remember(user, onClickUser) {
        { onClickUser(user.id) }
    }

    // clickable comes before padding, so the vertical padding lies inside the touch area.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(vertical = JalvelixTheme.dimens.size8),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A fixed width of 40 with centered text keeps ranks of different digit counts aligned in
        // one column across rows.
        Text(
            modifier = Modifier.width(JalvelixTheme.dimens.size40),
            color = jalvelixColors.darkGray,
            style = extendedTypography.heliosRegular14,
            textAlign = TextAlign.Center,
            text = position
        )
        Spacer(Modifier.width(JalvelixTheme.dimens.size8))
        // An empty small-thumbnail string falls back to the local placeholder vector rather than
        // passing an empty source to ImageWithPreloader.
        if (user.thumb.sm.isEmpty()) {
            // The placeholder uses the same 40 size and circle clip as the loaded avatar, so both
            // branches take the same space.
            Image(
                modifier = Modifier
                    .size(JalvelixTheme.dimens.size40)
                    .clip(CircleShape),
                imageVector = ImageVector.vectorResource(R.drawable.ic_user_placeholder),
                contentDescription = ""
            )
        } else {
            ImageWithPreloader(
                user.thumb.sm,
                modifier = Modifier
                    .size(JalvelixTheme.dimens.size40)
                    .clip(CircleShape)
            )
        }
        Spacer(Modifier.width(JalvelixTheme.dimens.size8))
        // weight(1f) gives the name all the width left after the fixed-width columns and spacers,
        // pushing the points and star icon to the end of the row.
        Text(
            modifier = Modifier.weight(1f),
            color = jalvelixColors.darkGray,
            style = extendedTypography.heliosRegular14,
            text = user.name
        )
        Spacer(Modifier.width(JalvelixTheme.dimens.size16))
        val pointsString = user.rating.toTextNumber()
        // A fixed width and end alignment line up point values against the star icon. With
        // showPlus, a formatted "15" is shown as "+15".
        Text(
            modifier = Modifier.width(JalvelixTheme.dimens.size40),
            color = jalvelixColors.darkGray,
            style = extendedTypography.heliosRegular14,
            textAlign = TextAlign.End,
            text = if (showPlus) {
                "+$pointsString"
            } else {
                pointsString
            }
        )
        Spacer(Modifier.width(JalvelixTheme.dimens.size8))
        // Bottom padding makes the icon's box taller, so under vertical centering the star sits
        // slightly higher than the text.
        Image(
            modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size4),
            imageVector = ImageVector.vectorResource(R.drawable.ic_stars_menu),
            contentDescription = ""
        )
    }
}
