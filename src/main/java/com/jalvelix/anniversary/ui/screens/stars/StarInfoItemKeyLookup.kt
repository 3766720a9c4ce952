/*
 * Maps a position in items to that item's key through the given key function.
 */
package com.jalvelix.anniversary.ui.screens.stars

import com.jalvelix.anniversary.domain.models.PeopleNearItem

class StarInfoItemKeyLookup(
    private val key: (PeopleNearItem) -> Any,
    private val items: List<PeopleNearItem>,
) : (Int) -> Any {
    override fun invoke(it: Int): Any = key(items[it])
}
