/*
 * Maps a list index to the content type of the UserCompleted entry at that index; an out-of-range
 * index throws.
 */
package com.jalvelix.anniversary.ui.screens.publicUserProfile

import com.jalvelix.anniversary.domain.models.UserCompleted

class ExtractedStarContentTypeAt(
    private val contentType: (UserCompleted) -> Any?,
    private val items: List<UserCompleted>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
