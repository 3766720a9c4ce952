/*
 * Enum of two screen parts, each carrying a readable partName string.
 */
package com.jalvelix.anniversary.domain.models

enum class ScreenPart(val partName: String) {
    PAGE_INFO("page info"),
    CONTENT("content")
}
