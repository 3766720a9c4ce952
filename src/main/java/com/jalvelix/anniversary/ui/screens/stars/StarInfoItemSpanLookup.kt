/*
 * Maps a position in items to its grid span by passing the span scope and the item at that index
 * to the given span function.
 */
package com.jalvelix.anniversary.ui.screens.stars

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import com.jalvelix.anniversary.domain.models.PeopleNearItem

class StarInfoItemSpanLookup(
    private val span: (LazyGridItemSpanScope, PeopleNearItem) -> GridItemSpan,
    private val items: List<PeopleNearItem>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope, items[index])
}
