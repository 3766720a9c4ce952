package com.jalvelix.anniversary.ui.helpers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Renders each pager page as its zero-based index, e.g. page 2 shows "Page: 2".
 */
val pagerContent: @Composable (PagerScope.(Int) -> Unit) = { index ->
    Text(
        text = "Page: $index",
        modifier = Modifier.fillMaxWidth()
    )
}
