/*
 * Maps a list index to the content type of the activity at that index; an out-of-range index
 * throws.
 */
package com.jalvelix.anniversary.ui.screens.publicUserProfile

import com.jalvelix.anniversary.domain.models.ActivityObject

class ActivityContentTypeAt(
    private val contentType: (ActivityObject) -> Any?,
    private val items: List<ActivityObject>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
