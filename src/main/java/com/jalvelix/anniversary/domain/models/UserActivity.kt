/*
 * Pairs a user's planned and completed activities as two read-only lists of ActivityObject.
 */
package com.jalvelix.anniversary.domain.models

data class UserActivity(
    val planned: List<ActivityObject>,
    val completed: List<ActivityObject>
)
