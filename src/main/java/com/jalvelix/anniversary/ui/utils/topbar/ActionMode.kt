/*
 * Selects what getActionsSlot builds for the top bar's trailing actions.
 */
package com.jalvelix.anniversary.ui.utils.topbar

enum class ActionMode {
    Icon, Text, None
}
