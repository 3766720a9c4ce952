package com.jalvelix.anniversary.ui.screens.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.PaginationState
import com.jalvelix.anniversary.ui.components.MainScreenPager
import com.jalvelix.anniversary.ui.components.ModuleTitleWithTransition
import com.jalvelix.anniversary.ui.components.WhiteContentBoxWithoutRightPadding
import com.jalvelix.anniversary.ui.screens.news.NewsViewModel
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme

/**
 * Shows the news section of the main screen as a titled horizontal pager filled from the view
 * model, and draws nothing until at least one item exists.
 */
@Composable
fun NewsModule(
    typography: ExtendedTypography,
    onLaunchNewsScreen: () -> Unit,
    isNeedRefresh: Boolean,
    viewModel: NewsViewModel,
    onLaunchSingleNewsScreen: (Int) -> Unit,
    isGetError: () -> Unit,
) {
    val news = viewModel.items
    val listState = viewModel.listState

    // Keyed on the state value, so isGetError runs once each time the state becomes ERROR, not on
    // every recomposition.
    LaunchedEffect(key1 = listState) {
        if (listState == PaginationState.ERROR) isGetError()
    }

    // Reruns whenever isNeedRefresh changes, but only fetches when the new value is true; staying
    // true does not fetch again.
    LaunchedEffect(key1 = isNeedRefresh) {
        if (isNeedRefresh) viewModel.getNewsList()
    }

    // Unit key: loads each time the module enters composition with no news yet.
    LaunchedEffect(Unit) {
        if (news.isEmpty()) {
            viewModel.getNewsList()
        }
    }

    // While news is empty, whether still loading or after a failure, neither the box nor the
    // spacer below is shown.
    if (news.isNotEmpty()) {
        WhiteContentBoxWithoutRightPadding {
            ModuleTitleWithTransition(
                title = stringResource(R.string.news),
                contentDescription = stringResource(R.string.switch_to_news_screen),
                typography = typography,
                onClick = onLaunchNewsScreen
            )
            // The pager asks for more items through the same getNewsList call used for the first
            // load.
            MainScreenPager(
                itemList = news,
                itemWidth = JalvelixTheme.dimens.size296,
                itemsSpacing = JalvelixTheme.dimens.size8,
                isNeedAddItemsToList = { viewModel.getNewsList() }
            ) { newsItem ->
                MainNewsItem(
                    newsItem = newsItem,
                    onClickNewsItem = { onLaunchSingleNewsScreen(newsItem.id) }
                )
            }
        }

        // The spacer sits inside the non-empty branch, so it leaves no gap when the module is
        // hidden.
        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
    }
}
