package com.jalvelix.anniversary.ui.screens.publicUserProfile

import com.jalvelix.anniversary.domain.models.ActivityObject

// Default content type: no type for any item.
object ActivityDefaultContentType : Function1<ActivityObject, Nothing?> {
    /**
     * Always null, whatever the activity, so every item reports one type.
     */
    override fun invoke(activityObject: ActivityObject): Nothing? = null
}
