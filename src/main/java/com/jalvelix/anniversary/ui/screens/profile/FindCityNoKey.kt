/*
 * Key function returning null for any value, so items get no key.
 */
package com.jalvelix.anniversary.ui.screens.profile

private object FindCityNoKey : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? = null
}
