/*
 * Wraps a single Thumb as an immutable value with generated equality.
 */
package com.jalvelix.anniversary.domain.models

data class BorderItem(
    val thumb: Thumb
)
