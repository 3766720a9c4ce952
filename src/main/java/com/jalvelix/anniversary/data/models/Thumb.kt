/*
 * Plain data holder of three string lists, with no serialization annotation.
 */
package com.jalvelix.anniversary.data.models

data class Thumb(
    val mD: List<String>,
    val sM: List<String>,
    val lG: List<String>
)
