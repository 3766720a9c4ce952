/*
 * Maps a list index to a content type by applying the given function to the rating at that index.
 */
package com.jalvelix.anniversary.ui.screens.publicUserProfile

import com.jalvelix.anniversary.domain.models.StarsRating

class RatingContentTypeAt(
    private val contentType: (StarsRating) -> Any?,
    private val items: List<StarsRating>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = contentType.invoke(items[index])

}
