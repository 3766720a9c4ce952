/*
 * Maps a list index to the key of the item there by applying key to items[index].
 */
package com.jalvelix.anniversary.ui.screens.onboarding

import com.jalvelix.anniversary.domain.models.StarsActivity

class ActivityModuleKeyLookup(
  private val key: Function1<StarsActivity, Any?>,
  private val items: List<StarsActivity>,
) : Function1<Int, Any?> {
  override fun invoke(index: Int): Any? = key(items[index])
}
