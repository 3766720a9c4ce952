/*
 * Selects which CollapsingTitle getCollapsingTitle builds, or null for none.
 */
package com.jalvelix.anniversary.ui.utils.topbar

enum class CollapsingTitleMode {
    SectionTitle,
    SubsectionTitle,
    SectionTitleMultiLine,
    SubsectionTitleMultiLine,
    None
}
