/*
 * Maps index i to contentType(items[i]); an out-of-range index throws.
 */
package com.jalvelix.anniversary.ui.screens.rating

internal class ItemContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(i: Int): Any? = contentType(items[i])
}
