/*
 * Immutable user profile combining location, thumbnail, identity, three rating figures, friend
 * status, completed items and an activity list that may be null.
 */
package com.jalvelix.anniversary.domain.models

data class UserProfile(
    val geo: UserProfileGeo,
    val birthdate: String,
    val thumb: Thumb,
    val name: String,
    val id: Int,
    val email: String,
    val ratingTotal: Int,
    val ratingCity: Int,
    val ratingToday: Int,
    val friendStatus: String,
    val completed: List<UserCompleted>,
    val activity: List<ActivityObject>?
)
