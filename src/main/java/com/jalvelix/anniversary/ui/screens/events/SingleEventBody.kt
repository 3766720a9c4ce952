/*
 * Renders the body of one event inside a lazy list item, as a white content box whose contents
 * follow the ApiResult held in the state. While loading it shows a round progress bar. On success
 * it hands the event's related items to the view model and stacks the title, description, HTML
 * detail and share block in a column. On error it draws nothing, leaving the box empty.
 */
package com.jalvelix.anniversary.ui.screens.events

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SingleEventItem
import com.jalvelix.anniversary.ui.components.RedTitleBig
import com.jalvelix.anniversary.ui.components.RoundProgressBar
import com.jalvelix.anniversary.ui.components.ShareBlock
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.helpers.htmlHandler.HtmlBlock
import com.jalvelix.anniversary.ui.helpers.htmlHandler.symbolsReplace
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * The state is kept as a State rather than as its value, so each composition reads the current
 * result.
 */
internal class SingleEventBody(
    private val viewModel: EventsViewModel,
    private val singleEvent: State<ApiResult<SingleEventItem>>,
    private val typography: ExtendedTypography,
    private val context: Context
) {
    /**
     * As an operator extension on LazyItemScope, this can only be invoked from inside a lazy list
     * item block.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        WhiteContentBox {
            // The Success branch casts again because a State's value is a getter, which prevents a
            // smart cast.
            when (singleEvent.value) {
                is ApiResult.Loading -> RoundProgressBar()
                is ApiResult.Success -> {
                    (singleEvent.value as ApiResult.Success<SingleEventItem>).result.apply {
                        // Hand the loaded event's related items to the view model
                        viewModel.setRelatedEvents(related, this)
                        // Fills the width and leaves bottom padding below the share block.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = JalvelixTheme.dimens.size16),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            RedTitleBig(typography, name)
                            // The description goes through symbolsReplace before display, unlike
                            // the name above it.
                            Text(
                                description.symbolsReplace(),
                                modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size24),
                                style = typography.heliosBold18,
                                color = jalvelixColors.darkGray,
                                lineHeight = JalvelixTheme.dimens.fontSize24
                            )
                            // The detail text is rendered as HTML instead of plain text.
                            HtmlBlock(detailText, typography)
                            // The context is passed on to the share block together with the
                            // event's shared link.
                            ShareBlock(typography, sharedLink, context = context)
                        }
                    }
                }
                is ApiResult.Error -> Unit
            }
        }
    }
}
