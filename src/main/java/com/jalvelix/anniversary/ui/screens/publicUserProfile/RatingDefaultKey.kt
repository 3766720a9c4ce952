/*
 * Key function that returns null for every item, whatever its value.
 */
package com.jalvelix.anniversary.ui.screens.publicUserProfile

object RatingDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
