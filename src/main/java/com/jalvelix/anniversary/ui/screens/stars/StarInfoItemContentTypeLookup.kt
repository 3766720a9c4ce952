/*
 * Turns a per-item content type function into one looked up by position in items.
 */
package com.jalvelix.anniversary.ui.screens.stars

import com.jalvelix.anniversary.domain.models.PeopleNearItem

class StarInfoItemContentTypeLookup(
    private val contentType: (PeopleNearItem) -> Any?,
    private val items: List<PeopleNearItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
