/*
 * Renders one StarsActivity row of a lazy list with ActivityItem and the shared typography. The
 * composer calls it with a scope and an index; it works out change flags, then either skips the
 * whole group or reads items[index] and emits the row inside a replace group, with optional trace
 * events around it.
 */
package com.jalvelix.anniversary.ui.screens.onboarding

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.jalvelix.anniversary.domain.models.StarsActivity
import com.jalvelix.anniversary.ui.theme.ExtendedTypography

class ActivityModuleItemContent(
  private val items: List<StarsActivity>,
  private val typography: ExtendedTypography,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
  override fun invoke(
    scope: LazyItemScope,
    index: Int,
    composer: Composer,
    changed: Int,
  ) {
    sourceInformation(composer, "C152@7074L22:LazyDsl.kt#428nma")
    // Record whether scope and index changed, so recomposition can be skipped
    var dirty = changed
    // Ask the composer only when the caller left the scope bits unset; 4 marks the scope as
    // changed, 2 as unchanged.
    if ((changed and 6) == 0) {
      dirty = (if (composer.changed(scope)) 4 else 2) or changed
    }
    // The same for the index bits: 32 if the index changed, 16 if not.
    if ((changed and 0x30) == 0) {
      dirty = dirty or (if (composer.changed(index)) 32 else 16)
    }
    // Skip only when the masked flags equal 146 and the composer allows skipping: changed 128 with
    // scope and index unchanged gives 128|2|16 = 146, so the row is skipped; a changed index gives
    // 162, masked to 130, so the row is drawn again.
    if ((dirty and 0x93) == 146 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
      }
      // Throws when index is not below items.size.
      val item = items[index]
      // The start and end group calls must stay paired around the item call.
      composer.startReplaceGroup(-1630730109)
      ActivityItem(typography, item, composer, 0)
      composer.endReplaceGroup()
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
