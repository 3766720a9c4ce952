/*
 * Draws one grid cell by taking the item at the given index from items and handing it to
 * StarUserItem with a click callback.
 */
package com.jalvelix.anniversary.ui.screens.stars

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalvelix.anniversary.domain.models.PeopleNearItem

class StarInfoItemContent(
    private val items: List<PeopleNearItem>,
    private val onLaunchPublicUserProfile: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(
        lazygriditemscope: LazyGridItemScope,
        index: Int,
    ) {
        lazygriditemscope.run {
            val item = items[index]

            // Keyed on the callback and the item, so the same lambda is kept across recompositions
            // until either changes; it ignores the Int it receives and passes item.id.
            val onLaunchPublicUserProf = remember(onLaunchPublicUserProfile, item) {
                { _: Int ->
                    onLaunchPublicUserProfile(item.id)
                }
            }
            StarUserItem(
                user = item,
                onFriendClick = onLaunchPublicUserProf,
            )
        }
    }
}
