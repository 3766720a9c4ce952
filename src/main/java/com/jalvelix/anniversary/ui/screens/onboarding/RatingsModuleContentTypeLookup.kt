/*
 * Adapts a per-item content-type function to an index-based one by applying contentType to
 * items[index]; an index outside items throws.
 */
package com.jalvelix.anniversary.ui.screens.onboarding

import com.jalvelix.anniversary.domain.models.StarsRating

class RatingsModuleContentTypeLookup(
  private val contentType: Function1<StarsRating, Any?>,
  private val items: List<StarsRating>,
) : Function1<Int, Any?> {
  override fun invoke(index: Int): Any? = contentType(items[index])
}
