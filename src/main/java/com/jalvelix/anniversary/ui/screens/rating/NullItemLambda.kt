/*
 * A shared function that ignores its argument and returns null.
 */
package com.jalvelix.anniversary.ui.screens.rating

internal object NullItemLambda : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
