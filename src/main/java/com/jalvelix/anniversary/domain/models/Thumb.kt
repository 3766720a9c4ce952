/*
 * Three image strings named lg, md and sm, each empty by default.
 */
package com.jalvelix.anniversary.domain.models

data class Thumb (
    val lg: String = "",
    val md: String = "",
    val sm: String = ""
)
