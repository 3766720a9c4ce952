/*
 * Draws one activity row of a lazy list. It looks up the activity by its index in items and
 * renders it through ActivityItem with the shared typography.
 */
package com.jalvelix.anniversary.ui.screens.publicUserProfile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.jalvelix.anniversary.domain.models.ActivityObject
import com.jalvelix.anniversary.ui.screens.profile.ActivityItem
import com.jalvelix.anniversary.ui.theme.ExtendedTypography

class ActivityItemContent(
    private val items: List<ActivityObject>,
    private val typography: ExtendedTypography,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within items, or get throws IndexOutOfBoundsException before anything
        // is drawn.
        val activityObject = items.get(index)

        ActivityItem(typography, activityObject)
    }
}
