/*
 * Adapts a per-item content-type function to an index-based one by applying contentType to
 * items[index]; an index outside items throws.
 */
package com.jalvelix.anniversary.ui.screens.onboarding

import com.jalvelix.anniversary.domain.models.GivingStars

class GivingStarsModuleContentTypeLookup(
  private val contentType: Function1<GivingStars, Any?>,
  private val items: List<GivingStars>,
) : Function1<Int, Any?> {
  override fun invoke(index: Int): Any? = contentType(items[index])
}
