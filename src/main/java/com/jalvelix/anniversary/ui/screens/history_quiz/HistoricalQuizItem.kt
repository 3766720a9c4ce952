/*
 * Draws one quiz card with a thumbnail, a row of stars for the answer slots, the uppercase name,
 * an HTML description, a difficulty score out of 10 and an action label. The label and the star
 * colours both come from the same nullable Boolean list in quizItem.answers, where null means an
 * open slot, true means a red star and false means a black one. The whole card is a single click
 * target that passes quizItem.id to onClickItem, so the caller decides where the click leads.
 */
package com.jalvelix.anniversary.ui.screens.history_quiz

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource

import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.HistoricalQuizItem
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.helpers.htmlHandler.HtmlBlock
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun HistoricalQuizItem(quizItem: HistoricalQuizItem, onClickItem: (Int) -> Unit) {
    // All answered: retake; some answered: continue; none answered: start
    val buttonActions = when {
        // This check is true when no slot is null, and that includes an empty list, which gets the
        // retake label. For example, [true,false] gives retake, [true,null] gives continue and
        // [null,null] gives start.
        null !in quizItem.answers -> "ПРОЙТИ ЕЩЁ ОДИН РАЗ"
        quizItem.answers.any { it != null } -> "ПРОДОЛЖИТЬ"
        else -> "ПРОЙТИ ТЕСТ"
    }
    val typography = LocalExtendedTypography.current
        // Clip comes before background so the white fill takes the rounded corners, and the border
        // reuses the same shape so its outline matches. The clickable modifier is on this outer
        // column, so a tap anywhere, including on the label at the bottom, calls onClickItem once
        // with the id.
        Column(modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
            .background(colorResource(id = R.color.white))
            .border(JalvelixTheme.dimens.size1, jalvelixColors.gray3, RoundedCornerShape(JalvelixTheme.dimens.size16))
            .padding(JalvelixTheme.dimens.size0)
            .clickable { onClickItem(quizItem.id) },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
                // The small thumbnail variant is stretched to full width at a fixed height, so
                // cards keep the same image height whatever the source size.
                ImageWithPreloader(
                    quizItem.thumb.sm,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(JalvelixTheme.dimens.size200)
                )
            Column(modifier = Modifier.padding(JalvelixTheme.dimens.size16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                    // Clip before background gives the star row its pill shape, and spacedBy puts
                    // equal gaps between the stars.
                    Row(modifier = Modifier
                            .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
                            .background(jalvelixColors.lightGray)
                            .padding(horizontal = JalvelixTheme.dimens.size12, vertical = JalvelixTheme.dimens.size10),
                        horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size4),
                        verticalAlignment = Alignment.Top) {
                            // One icon is drawn per slot, in list order, so the number of stars
                            // equals the size of answers. For example, [true,false,null] draws
                            // red, black, empty.
                            quizItem.answers.forEach { answer ->
                                val resId = when (answer) {
                                    null -> R.drawable.ic_quiz_star_empty
                                    true -> R.drawable.ic_quiz_star_red
                                    false -> R.drawable.ic_quiz_star_black
                                }
                                Image(
                                    imageVector = ImageVector.vectorResource(resId),
                                    contentDescription = ""
                                )
                            }
                        }
                    Spacer(Modifier.height(JalvelixTheme.dimens.size16))
                    Text(text = quizItem.name.uppercase(),
                        modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size16),
                        color = jalvelixColors.red,
                        lineHeight = JalvelixTheme.dimens.fontSize32,
                        style = typography.bastion24)
                    // The description is passed as HTML to HtmlBlock with the shared typography
                    // rather than shown as plain text.
                    HtmlBlock(quizItem.description, typography)
                    Spacer(Modifier.height(JalvelixTheme.dimens.size16))
                    // The difficulty value is put in as it is, followed by "/10", so 7 shows as
                    // 7/10.
                    Text(text = "Сложность: ${quizItem.difficulty}/10",
                        modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size16),
                        color = jalvelixColors.darkGray2,
                        lineHeight = JalvelixTheme.dimens.fontSize18,
                        style = typography.heliosRegular12)
            }
            // The modifiers apply in order, so the white background covers the padded area, the
            // padding sets the label in from the card's start and bottom edges, and the red border
            // then outlines only the inner text area. The label is plain text with no click
            // handler of its own.
            Box(
                modifier = Modifier
                    .background(jalvelixColors.white)
                    .padding(start = JalvelixTheme.dimens.size16, bottom = JalvelixTheme.dimens.size16)
                    .border(JalvelixTheme.dimens.size1, jalvelixColors.red, RoundedCornerShape(JalvelixTheme.dimens.size8)),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = buttonActions,
                    modifier = Modifier.padding(horizontal = JalvelixTheme.dimens.size16, vertical = JalvelixTheme.dimens.size12),
                    color = jalvelixColors.red,
                    style = typography.bastion18
                )
            }
    }
}
