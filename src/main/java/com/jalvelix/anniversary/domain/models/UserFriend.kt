/*
 * Describes a friend by integer id, name and a Thumb.
 */
package com.jalvelix.anniversary.domain.models

data class UserFriend(val id: Int, val name: String, val thumb: Thumb)
