/*
 * Shows a page fetched by name through a Hilt-provided PageInfoViewModel, picking what to draw
 * from the view model's refreshing flag and the ApiResult held in its page info. The page is
 * requested once when this composable enters composition, and again each time isNeedRefresh
 * becomes true. While refreshing, nothing is drawn. Loading shows a spinner, Error calls onError
 * and sets the refreshing state, and Success lays out the title, description and detail text in a
 * column.
 */
package com.jalvelix.anniversary.ui.components

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.PageItem
import com.jalvelix.anniversary.ui.components.pageInfo.PageInfoViewModel
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme

@Composable
fun PageContent(
    typography: ExtendedTypography,
    pageName: String,
    isNeedRefresh: Boolean = false,
    showBigTitle: Boolean = true,
    onError: () -> Unit = {},
) {
    val model = hiltViewModel<PageInfoViewModel>()
    val pageInfo = model.pageInfo.collectAsState()
    val isRefreshing = model.isRefreshing.collectAsState()
    // The Unit key makes this effect run only once per entry into composition. If isNeedRefresh is
    // already true then, the effect below also calls getPageInfo, so the page is requested twice.
    LaunchedEffect(key1 = Unit) {
        model.getPageInfo(pageName)
    }
    Log.d("MyLog", "isNeedRefresh page 1 = $isNeedRefresh")
    // This effect restarts on every change of isNeedRefresh, but it fetches only on a change to
    // true.
    LaunchedEffect(key1 = isNeedRefresh) {
        Log.d("MyLog", "isNeedRefresh page 2 = $isNeedRefresh")
        if (isNeedRefresh) {
            model.getPageInfo(pageName)
        }
    }

    when {
        isRefreshing.value -> {
            // Nothing is shown while the page is refreshing.
        }

        pageInfo.value is ApiResult.Loading -> {
            RoundProgressBar()
        }
        pageInfo.value is ApiResult.Error -> {
            val errorResult = pageInfo.value as ApiResult.Error
            Log.d("MyLog", "page error = ${errorResult.message}")
            if (!isRefreshing.value) {
                // onError is called during composition, not inside an effect, so each
                // recomposition that reaches this branch calls it.
                onError()
                model.setRefreshingState()
            }
        }
        pageInfo.value is ApiResult.Success -> {
            val successResult = (pageInfo.value as ApiResult.Success<PageItem>).result
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                if (showBigTitle) {
                    RedTitleBig(typography = typography, name = successResult.name)
                }
                // With showBigTitle true the description gets size0 top padding; with false it
                // gets size16.
                val topPadding = when (showBigTitle) {
                    true -> JalvelixTheme.dimens.size0
                    else -> JalvelixTheme.dimens.size16
                }
                AnnotationContent(
                    typography = typography,
                    text = successResult.description,
                    modifier = Modifier.padding(top = topPadding),
                )
                MainContent(
                    typography = typography,
                    content = successResult.detail_text
                )
            }
        }
    }
}
