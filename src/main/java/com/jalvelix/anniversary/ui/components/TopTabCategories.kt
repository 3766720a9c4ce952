// Written from its callers: a scrollable row of category tabs that reports the tapped title.
package com.jalvelix.anniversary.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * The first tab starts selected; a tap selects its tab and passes its title to onTabSelected.
 */
@Composable
fun TopTabCategories(
    tabList: List<String>,
    onTabSelected: (String) -> Unit,
) {
    val typography = LocalExtendedTypography.current
    // rememberSaveable keeps the index across recomposition and saved-state restore. It starts at
    // 0 without calling onTabSelected, so callers must treat the first title as the default
    // themselves.
    var selectedTabIndex by rememberSaveable { mutableStateOf(0) }

    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        backgroundColor = jalvelixColors.white,
        divider = ComposableSingletonsTopTabCategoriesKt.lambda1,
        edgePadding = JalvelixTheme.dimens.size16,
        indicator = { tabPositions ->
            if (selectedTabIndex < tabPositions.size) {
                // The underline is drawn only when the index lies within tabPositions. For
                // example, a restored index of 4 with three titles, or any index with an empty
                // tabList, draws nothing instead of indexing out of range.
                Box(
                    modifier = Modifier
                        .tabIndicatorOffset(tabPositions[selectedTabIndex])
                        .height(JalvelixTheme.dimens.size2)
                        .background(color = jalvelixColors.red)
                )
            }
        }
    ) {
        // Each tab compares its index with selectedTabIndex for both its selected flag and its red
        // or dark-gray text. A tap stores the index before reporting the title, so tapping the
        // current tab again still calls onTabSelected.
        tabList.forEachIndexed { index, title ->
            Tab(
                selected = selectedTabIndex == index,
                onClick = {
                    selectedTabIndex = index
                    onTabSelected(title)
                },
                text = {
                    Text(
                        text = title,
                        style = typography.bastion16,
                        color = if (selectedTabIndex == index) jalvelixColors.red else jalvelixColors.darkGray
                    )
                }
            )
        }
    }
}
