/*
 * Turns a per-Uri key function into an index lookup, and the index must lie within items.
 */
package com.jalvelix.anniversary.ui.screens.letters

import android.net.Uri

private class LetterItemsKeyAt(
    private val key: (Uri) -> Any,
    private val items: List<Uri>,
) : (Int) -> Any { override fun invoke(index: Int): Any = key.invoke(items[index]) }
