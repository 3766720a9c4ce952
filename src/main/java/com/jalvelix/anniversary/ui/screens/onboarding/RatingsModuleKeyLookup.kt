/*
 * Maps a list index to the key of the item there by applying key to items[index].
 */
package com.jalvelix.anniversary.ui.screens.onboarding

import com.jalvelix.anniversary.domain.models.StarsRating

class RatingsModuleKeyLookup(
  private val key: Function1<StarsRating, Any?>,
  private val items: List<StarsRating>,
) : Function1<Int, Any?> {
  override fun invoke(index: Int): Any? = key(items[index])
}
