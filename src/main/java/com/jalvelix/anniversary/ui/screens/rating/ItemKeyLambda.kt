/*
 * Maps index i to key(items[i]), a non-null key for that item.
 */
package com.jalvelix.anniversary.ui.screens.rating

internal class ItemKeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(i: Int): Any = key(items[i])
}
