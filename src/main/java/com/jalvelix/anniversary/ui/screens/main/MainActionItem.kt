/*
 * Renders one action item as a fixed-width card with a thumbnail, the trimmed name, a description
 * that is cut off with an ellipsis, and a button for more detail. The button does not open the
 * link directly: it stores the item's shared link in remembered state. The next composition then
 * passes that link to OpenBrowser and resets the state to null.
 */
package com.jalvelix.anniversary.ui.screens.main

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.ActionItem
import com.jalvelix.anniversary.ui.components.DetailButtonWithoutPadding
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.OpenBrowser

@Composable
internal fun MainActionItem(actionItem: ActionItem){

    // Read once from the composition local and reused for both texts and for the detail button.
    val typography = LocalExtendedTypography.current

    // Opens the link once, then clears the request
    var urlToOpen: String? by remember { mutableStateOf<String?>(null) }
    // Runs only in a composition where a click has just set the state. Without the reset below,
    // every later recomposition would call OpenBrowser with the same link again.
    urlToOpen?.let { url ->
        Log.d("MyLog", "url = $url")
        OpenBrowser(url = url)
        urlToOpen = null
    }

    // Clicks on the card body do nothing; only the detail button sets a link. The border and the
    // card use the same corner radius, so the outline follows the rounded edge.
    Card(
        onClick = {},
        modifier = Modifier.border(
            width = JalvelixTheme.dimens.size1,
            color = jalvelixColors.gray3,
            shape = RoundedCornerShape(JalvelixTheme.dimens.size16)
        ),
        shape = RoundedCornerShape(JalvelixTheme.dimens.size16)
    ) {
        // Fixed width, with the height taken from whatever the parent offers.
        Column (
            modifier = Modifier
                .background(jalvelixColors.white)
                .width(JalvelixTheme.dimens.size296)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            ImageWithPreloader(
                actionItem.thumb.md,
                 modifier = Modifier.height(JalvelixTheme.dimens.size200)
            )

            // The text area has a fixed height and no bottom padding; the spacer after the button
            // supplies the bottom gap.
            Column (
                modifier = Modifier
                    .height(JalvelixTheme.dimens.size240)
                    .padding(
                        start = JalvelixTheme.dimens.size16,
                        top = JalvelixTheme.dimens.size16,
                        end = JalvelixTheme.dimens.size16
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the name is trimmed; the description is shown as given.
                Text(text = actionItem.name.trim(),
                    color = jalvelixColors.darkGray,
                    lineHeight = JalvelixTheme.dimens.fontSize28,
                    style = typography.bastion24,
                    )
                Spacer(Modifier.height(JalvelixTheme.dimens.size16))
                // weight(1f) gives the description whatever height is left after the name, spacer
                // and button. Longer text is ellipsized, so the button keeps its position at the
                // bottom.
                Text(text = actionItem.description,
                    modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size16).weight(1f),
                    lineHeight = JalvelixTheme.dimens.fontSize18,
                    overflow = TextOverflow.Ellipsis,
                    style = typography.heliosRegular14)
                // The click only records the link; the composition block at the top performs the
                // actual opening.
                DetailButtonWithoutPadding(typography, stringResource(R.string.more_detailed), Modifier, onClick = { urlToOpen = actionItem.sharedLink})
                Spacer(Modifier.height(JalvelixTheme.dimens.size16))
            }
        }
    }




}
