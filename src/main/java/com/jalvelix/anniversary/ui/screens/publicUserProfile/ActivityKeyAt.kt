/*
 * Maps a list index to the key of the activity at that index, using the supplied key function.
 */
package com.jalvelix.anniversary.ui.screens.publicUserProfile

import com.jalvelix.anniversary.domain.models.ActivityObject

class ActivityKeyAt(
    private val key: (ActivityObject) -> Any?,
    private val items: List<ActivityObject>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
