// Written from its callers: the slot modes the collapsing toolbar's get*Slot helpers read.
package com.jalvelix.anniversary.ui.utils.topbar

import java.io.Serializable

/**
 * Kept with rememberSaveable by the screens, so it is Serializable to fit in a Bundle. The
 * defaults give a back arrow and the caller's section title, with no other slots.
 */
data class ToolbarSettings(
    val backNavigationMode: BackNavigationMode = BackNavigationMode.BackArrow,
    val actionMode: ActionMode = ActionMode.None,
    val centralContentMode: CentralContentMode = CentralContentMode.None,
    val collapsingTitleMode: CollapsingTitleMode = CollapsingTitleMode.SectionTitle,
    val additionalContentMode: AdditionalContentMode = AdditionalContentMode.None,
) : Serializable
