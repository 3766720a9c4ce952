/*
 * Pairs a title with its text as one star parameter.
 */
package com.jalvelix.anniversary.domain.models

data class StarParameter(val title: String, val text: String)
