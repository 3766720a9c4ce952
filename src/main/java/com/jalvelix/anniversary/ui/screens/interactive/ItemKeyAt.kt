/*
 * Turns an index into the key that the function gives that item.
 */
package com.jalvelix.anniversary.ui.screens.interactive

class ItemKeyAt (
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(items[index])
}
