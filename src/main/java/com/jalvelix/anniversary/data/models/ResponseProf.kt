/*
 * Pairs a required Result with a success flag.
 */
package com.jalvelix.anniversary.data.models

/**
 * Result is non-null, so one must be supplied even when success is false.
 */
data class ResponseProf(
    val result: Result,
    val success: Boolean
)
