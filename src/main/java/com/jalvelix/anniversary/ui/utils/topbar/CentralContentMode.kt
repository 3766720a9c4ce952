/*
 * Selects which central content getCentralContentSlot builds, or null for none.
 */
package com.jalvelix.anniversary.ui.utils.topbar

enum class CentralContentMode {
    ProgressBar,
    Title,
    TitleSubtitle,
    None
}
