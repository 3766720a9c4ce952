/*
 * Maps a list index to the key of the UserCompleted entry at that index, using the supplied key
 * function.
 */
package com.jalvelix.anniversary.ui.screens.publicUserProfile

import com.jalvelix.anniversary.domain.models.UserCompleted

class ExtractedStarKeyAt(
    private val key: (UserCompleted) -> Any?,
    private val items: List<UserCompleted>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
