/*
 * Draws one Europe liberation event according to the state of its API request: a progress spinner
 * while loading, nothing on error, and on success a column with title, description, HTML detail
 * and share block. On success it also gives the event's related items to the view model, so the
 * detail and the related list come from the same result. The result is read through State.value,
 * so this composable recomposes whenever that state changes.
 */
package com.jalvelix.anniversary.ui.screens.europeLiberation

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SingleEuropeEvent
import com.jalvelix.anniversary.ui.components.RedTitleBig
import com.jalvelix.anniversary.ui.components.RoundProgressBar
import com.jalvelix.anniversary.ui.components.ShareBlock
import com.jalvelix.anniversary.ui.helpers.htmlHandler.HtmlBlock
import com.jalvelix.anniversary.ui.helpers.htmlHandler.symbolsReplace
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
internal fun SingleEuropeLiberationItemContent(
    viewModel: EuropeLiberationViewModel,
    singleEvent: State<ApiResult<SingleEuropeEvent>>,
    typography: ExtendedTypography,
    context: Context,
) {
    singleEvent.value.let { result ->
        when (result) {
            is ApiResult.Loading -> RoundProgressBar()
            // Errors leave the box empty
            is ApiResult.Error -> {}
            is ApiResult.Success -> {
                result.result.let { data ->
                    viewModel.setRelatedEvents(data.related)
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = JalvelixTheme.dimens.size16),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        RedTitleBig(typography, data.name)
                        // The description is shown as plain text after symbolsReplace, and the
                        // richer detailText is drawn separately by HtmlBlock below it.
                        Text(
                            text = data.description.symbolsReplace(),
                            modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size24),
                            color = jalvelixColors.darkGray,
                            lineHeight = JalvelixTheme.dimens.fontSize24,
                            style = typography.heliosBold18,
                        )
                        HtmlBlock(data.detailText, typography)
                        // The share block comes last in the column, after the title, description
                        // and detail text, and receives the caller's context along with the
                        // event's sharedLink.
                        ShareBlock(typography, data.sharedLink, context = context)
                    }
                }
            }
        }
    }
}
