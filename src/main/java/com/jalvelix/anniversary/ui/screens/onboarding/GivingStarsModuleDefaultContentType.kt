/*
 * Content-type function that ignores its argument and returns null for every item.
 */
package com.jalvelix.anniversary.ui.screens.onboarding

object GivingStarsModuleDefaultContentType : Function1<Any?, Any?> {
  override fun invoke(item: Any?): Any? = null
}
