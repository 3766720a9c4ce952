package com.jalvelix.anniversary.ui.screens.publicUserProfile

import com.jalvelix.anniversary.domain.models.UserCompleted

// Default content type: no type for any item.
object ExtractedStarDefaultContentType : Function1<UserCompleted, Nothing?> {
    /**
     * Always null, whatever the entry, so every item reports one type.
     */
    override fun invoke(userCompleted: UserCompleted): Nothing? = null
}
