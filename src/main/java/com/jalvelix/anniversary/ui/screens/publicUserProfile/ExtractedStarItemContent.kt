/*
 * Draws one UserCompleted row of a lazy list. It looks up the entry by its index in items and
 * renders it through ExtractedStarItem with the shared typography.
 */
package com.jalvelix.anniversary.ui.screens.publicUserProfile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.jalvelix.anniversary.domain.models.UserCompleted
import com.jalvelix.anniversary.ui.screens.profile.ExtractedStarItem
import com.jalvelix.anniversary.ui.theme.ExtendedTypography

class ExtractedStarItemContent(
    private val items: List<UserCompleted>,
    private val typography: ExtendedTypography,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within items, or get throws IndexOutOfBoundsException before anything
        // is drawn.
        val userCompleted = items.get(index)

        ExtractedStarItem(typography, userCompleted)
    }
}
