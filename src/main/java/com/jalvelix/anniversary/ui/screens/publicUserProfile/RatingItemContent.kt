/*
 * Renders the rating at a given list index as a RatingItem with the shared typography, so an
 * instance can serve as the per-item content of a lazy list; an index outside items throws.
 */
package com.jalvelix.anniversary.ui.screens.publicUserProfile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.jalvelix.anniversary.domain.models.StarsRating
import com.jalvelix.anniversary.ui.screens.profile.RatingItem
import com.jalvelix.anniversary.ui.theme.ExtendedTypography

class RatingItemContent(
    private val items: List<StarsRating>,
    private val typography: ExtendedTypography
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        return RatingItem(
            typography,
            items[index]
        )
    }
}
