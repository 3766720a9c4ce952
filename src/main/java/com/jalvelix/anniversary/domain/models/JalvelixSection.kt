package com.jalvelix.anniversary.domain.models

/**
 * OUR_VICTORY maps to "jalvelix" rather than to its own name.
 */
enum class JalvelixSection(val sectionName: String) {
    OUR_VICTORY("jalvelix"),
    HISTORY("history")
}
