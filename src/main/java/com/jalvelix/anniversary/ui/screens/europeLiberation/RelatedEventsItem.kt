// The related Europe-liberation events under a single one, written from its caller in SingleEuropeLiberationScreen (laid out like RelatedMovies).
package com.jalvelix.anniversary.ui.screens.europeLiberation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.EuropeEventItem
import com.jalvelix.anniversary.ui.components.RecommendedContent
import com.jalvelix.anniversary.ui.components.RedTitleBig
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.utils.isTablet

/**
 * Renders nothing unless there are related events to show, so the caller can always place it under
 * the event.
 */
@Composable
fun RelatedEventsItem(
    extendedTypography: ExtendedTypography,
    relatedEvents: ApiResult<List<EuropeEventItem>>,
    onEventClick: (Int) -> Unit,
    relatedCount: Int,
) {
    // Loading, error and an empty success list all skip the box entirely, title included.
    if (relatedEvents is ApiResult.Success && relatedEvents.result.isNotEmpty()) {
        WhiteContentBox {
            RedTitleBig(extendedTypography, stringResource(R.string.europe_liberation))
            // take caps the list: with 5 related events and relatedCount 3, three are shown; a
            // count above the size shows all of them, and 0 shows an empty grid under the title.
            // Tablets lay items out in 3 columns, phones in 1.
            RecommendedContent(
                items = relatedEvents.result.take(relatedCount),
                itemContent = { event -> EuropeEventItem(event) { onEventClick(it) } },
                columns = if (isTablet()) 3 else 1
            )
        }
    }
}
