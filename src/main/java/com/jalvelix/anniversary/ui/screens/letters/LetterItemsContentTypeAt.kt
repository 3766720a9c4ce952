/*
 * Turns a per-Uri content-type function into an index-based one by reading items at that index.
 */
package com.jalvelix.anniversary.ui.screens.letters

import android.net.Uri

private class LetterItemsContentTypeAt(
    private val contentType: (Uri) -> Any,
    private val items: List<Uri>,
) : (Int) -> Any { override fun invoke(index: Int): Any = contentType.invoke(items[index]) }
