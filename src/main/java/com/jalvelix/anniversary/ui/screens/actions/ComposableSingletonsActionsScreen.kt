/*
 * Two composable lambdas stored as top-level values build the actions screen. actionsScreenContent
 * takes the scaffold's PaddingValues and lays out a single-item LazyColumn. That item is
 * actionsInProgressItem, which shows two centered text lines in place of any list data.
 */
package com.jalvelix.anniversary.ui.screens.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.PaddingValues
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * Both Text calls use fillMaxWidth, because TextAlign.Center centers only within the text's own
 * bounds; without full width the lines would sit at the start edge.
 */
internal val actionsInProgressItem: @Composable LazyItemScope.() -> Unit =
    {
        Text(
            text = "Раздел Акции",
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )
        Text(
            "Раздел находится в разработке", textAlign = TextAlign.Center, modifier = Modifier
                .fillMaxWidth()
        )
    }

/**
 * The insets padding comes before background, so the lightGray fill leaves the scaffold's inset
 * area untinted. The size16 top padding comes after background, so that gap is tinted.
 */
internal val actionsScreenContent: @Composable (PaddingValues) -> Unit = { paddingValues ->
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .background(jalvelixColors.lightGray)
            .padding(top = JalvelixTheme.dimens.size16),
    ) {
        item(content = actionsInProgressItem)
    }
}
