/*
 * Maps a list index to the content type of that list item.
 */
package com.jalvelix.anniversary.ui.screens.profile

private class FindCityContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
