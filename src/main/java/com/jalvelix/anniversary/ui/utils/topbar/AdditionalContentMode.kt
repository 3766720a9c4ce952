/*
 * Selects whether getAdditionalContentSlot builds a tab row or returns null.
 */
package com.jalvelix.anniversary.ui.utils.topbar

enum class AdditionalContentMode {
    Tabs, None
}
