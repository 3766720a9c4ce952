/*
 * Places the news module as a lazy-list item and wires its callbacks to the news and main view
 * models. On error it clears the news refresh flag and adds NEWS to the main view model's unloaded
 * list.
 */
package com.jalvelix.anniversary.ui.screens.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.jalvelix.anniversary.domain.models.MainScreenModule
import com.jalvelix.anniversary.ui.screens.news.NewsViewModel
import com.jalvelix.anniversary.ui.theme.ExtendedTypography

@Composable
internal fun LazyItemScope.NewsModuleItem(
    typography: ExtendedTypography,
    onLaunchNewsScreen: () -> Unit,
    newsViewModel: NewsViewModel,
    shouldRequestNewsData: MutableState<Boolean>,
    onLaunchSingleNewsScreen: () -> Unit,
    viewModel: MainViewModel
) {
    // The selected item is stored with setCurrentNews before onLaunchSingleNewsScreen runs,
    // because that outer callback takes no argument and cannot carry the item itself.
    NewsModule(
        typography = typography,
        onLaunchNewsScreen = onLaunchNewsScreen,
        isNeedRefresh = shouldRequestNewsData.value,
        viewModel = newsViewModel,
        onLaunchSingleNewsScreen = {
            newsViewModel.setCurrentNews(it)
            onLaunchSingleNewsScreen()
        },
        isGetError = {
            shouldRequestNewsData.value = false
            viewModel.addScreenToUnloadedList(MainScreenModule.NEWS)
        }
    )
}
