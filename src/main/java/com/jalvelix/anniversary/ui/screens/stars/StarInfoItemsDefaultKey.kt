/*
 * Function that returns null for any argument, shared through one JVM-static INSTANCE.
 */
package com.jalvelix.anniversary.ui.screens.stars

class StarInfoItemsDefaultKey : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null

    companion object {
        @JvmField
        val INSTANCE = StarInfoItemsDefaultKey()
    }
}
