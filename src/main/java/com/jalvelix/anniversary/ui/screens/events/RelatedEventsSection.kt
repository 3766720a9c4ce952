// The related key events under a single event, written from its caller in SingleEventScreen (laid out like RelatedMovies).
package com.jalvelix.anniversary.ui.screens.events

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.EventItem
import com.jalvelix.anniversary.ui.components.RecommendedContent
import com.jalvelix.anniversary.ui.components.RedTitleBig
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.utils.isTablet

/**
 * Tapping a related event only changes the current event; SingleEventContent reloads and scrolls
 * to the top when it changes.
 */
@Composable
fun RelatedEventsSection(
    typography: ExtendedTypography,
    relatedEvents: ApiResult<List<EventItem>>,
    viewModel: EventsViewModel,
    relatedCount: Int,
) {
    if (relatedEvents is ApiResult.Success && relatedEvents.result.isNotEmpty()) {
        WhiteContentBox {
            RedTitleBig(typography, stringResource(R.string.key_events))
            RecommendedContent(
                items = relatedEvents.result.take(relatedCount),
                itemContent = { event ->
                    EventItem(event) { eventId -> viewModel.setCurrentEvent(eventId) }
                },
                columns = if (isTablet()) 3 else 1
            )
        }
    }
}
