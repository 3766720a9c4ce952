/*
 * Maps an index to the key the given function computes for the rating there.
 */
package com.jalvelix.anniversary.ui.screens.publicUserProfile

import com.jalvelix.anniversary.domain.models.StarsRating

class RatingKeyAt(
    private val key: (StarsRating) -> Any,
    private val items: List<StarsRating>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any = key.invoke(items[index])

}
