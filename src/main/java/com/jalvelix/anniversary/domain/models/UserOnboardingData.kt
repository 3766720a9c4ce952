/*
 * Bundles a user's email and name as two required, non-null strings.
 */
package com.jalvelix.anniversary.domain.models

data class UserOnboardingData(
    val email: String,
    val name: String
)
