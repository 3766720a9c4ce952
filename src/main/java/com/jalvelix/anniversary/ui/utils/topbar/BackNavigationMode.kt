/*
 * Selects whether getNavigationIconSlot builds a back button or returns null.
 */
package com.jalvelix.anniversary.ui.utils.topbar

enum class BackNavigationMode {
    BackArrow, None
}
