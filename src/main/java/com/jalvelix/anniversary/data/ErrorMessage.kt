/*
 * Pairs an error text with a show flag, defaulting to empty and hidden.
 */
package com.jalvelix.anniversary.data

data class ErrorMessage(
    val message: String = "",
    val isShow: Boolean = false
)
