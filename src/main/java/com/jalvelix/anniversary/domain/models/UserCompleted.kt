/*
 * Pairs an integer id with a Thumb for one completed entry.
 */
package com.jalvelix.anniversary.domain.models

data class UserCompleted(val id: Int, val thumb: Thumb)
