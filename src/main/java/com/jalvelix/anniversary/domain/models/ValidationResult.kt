/*
 * Pairs a validity flag with an error message in one immutable value.
 */
package com.jalvelix.anniversary.domain.models

data class ValidationResult(val isValid: Boolean, val error: String)
