package com.jalvelix.anniversary.ui.screens.interactive

// Default content type for list items: none.
object DefaultItemContentType : (Any?) -> Any? {
    /**
     * Every item gets the same null type, so all items count as one type.
     */
    override fun invoke(item: Any?): Any? = null
}
