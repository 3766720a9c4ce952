/*
 * Shows one recommended news article inside a back-arrow scaffold, loading it from NewsViewModel
 * by the numeric form of the route id and rendering whichever ApiResult the view model's
 * singleNews flow holds. RecommendedSingleNewsScreen only supplies the navigation pop as the back
 * action, while RecommendedSingleNewsContent collects the view model's flows and reacts through
 * three keyed effects: the initial load, a reload after connectivity returns, and a scroll-to-top
 * when the current news changes. Tapping the image swaps the whole scaffold for a full-size photo
 * dialog, and a view-model error flag overlays a retry dialog that resets the error before
 * requesting again.
 */
package com.jalvelix.anniversary.ui.screens.news

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.Headers
import com.jalvelix.anniversary.domain.models.SingleNewsItem
import com.jalvelix.anniversary.ui.components.FullSizePhotoDialog
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.components.RoundProgressBar
import com.jalvelix.anniversary.ui.components.ShareBlock
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.components.headers.HeaderManager
import com.jalvelix.anniversary.ui.dialogs.ErrorDialog
import com.jalvelix.anniversary.ui.helpers.htmlHandler.HtmlBlock
import com.jalvelix.anniversary.ui.helpers.htmlHandler.symbolsReplace
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun RecommendedSingleNewsScreen(newsViewModel: NewsViewModel, id: String) {
    // The controller comes from the composition local, so this screen must be composed under a
    // provider that sets LocalNavController.
    val navController: NavHostController = LocalNavController.current


    // Back navigation is passed in as a lambda so the content composable itself never touches the
    // NavHostController.
    RecommendedSingleNewsContent(
        id = id,
        viewModel = newsViewModel,
        onLaunchBackStack = {
            navController.popBackStack()
        })
}


@Composable
fun RecommendedSingleNewsContent(
    id: String,
    viewModel: NewsViewModel,
    onLaunchBackStack: () -> Unit,
) {
    // This collected value is used only as the key of the scroll-to-top effect below; each change
    // restarts that effect.
    val currentNewsId = viewModel.currentNews.collectAsState()
    val currentTypography: ExtendedTypography = LocalExtendedTypography.current
    val actualNews = viewModel.actualNews.collectAsState()
    val singleNews = viewModel.singleNews.collectAsState()
    val context = LocalContext.current
    val listState = rememberLazyListState()
    // Holds the large image URL chosen on tap; it is only read while showFullSizeDialog is true.
    val selectedPhotoItem = remember { mutableStateOf<String?>(null) }
    val showFullSizeDialog = remember { mutableStateOf(false) }
    // Saveable so that the "connection was lost" mark survives a configuration change and the
    // reload still happens once the network returns.
    val isNeedRefresh = rememberSaveable { mutableStateOf(false) }

    val hasConnection= viewModel.hasNetworkConnection.collectAsState()

    val showError = viewModel.showErrorDialog.collectAsState()

    // Also runs on first composition; with a connection present and isNeedRefresh still false it
    // does nothing, leaving the first load to the id effect. Example: online, then offline (mark
    // set), then online again, which clears the mark and loads once.
    LaunchedEffect(hasConnection.value) {
        if (hasConnection.value) {

            // Clearing the mark before the request means repeated true values while already online
            // cause no extra loads.
            if(isNeedRefresh.value){
                isNeedRefresh.value = false
                viewModel.resetError()
                // toInt throws NumberFormatException if the id is not a decimal integer, in which
                // case no request is made.
                viewModel.getSingleNewsById(id.toInt())
            }

        } else {
            Log.d("MyLog", "Нет подключения к сети")
            isNeedRefresh.value = true
        }
    }


    // Keyed on id, so navigating to another article on this same screen triggers a fresh load
    // without leaving composition.
    LaunchedEffect(id) {
        viewModel.getSingleNewsById(id.toInt())
    }



    // The list state is created above the dialog branch, so the scroll position is kept while the
    // photo dialog is open and reset only here.
    LaunchedEffect(currentNewsId.value) {
        // Hard-safe переключение без анимации - сразу нулевой item
        listState.scrollToItem(0, 0)
    }

    // The dialog replaces the scaffold rather than overlaying it, so header and list leave
    // composition until it is closed.
    if (showFullSizeDialog.value) {
        FullSizePhotoDialog(
            image = selectedPhotoItem.value ?: "",
            onCloseDialog = { showFullSizeDialog.value = false })
    } else {
        Scaffold(
            modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
            topBar = {
                HeaderManager(type = Headers.HEADER_BACK_ARROW, onLaunchBackStack = {
                    onLaunchBackStack.invoke()
                })
            },
            content = { paddingValues ->
                LazyColumn(
                    state = listState,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .background(jalvelixColors.lightGray)
                ) {
                    item {
                    }
                    item {
                        WhiteContentBox(
                            content = {
                                Column(
                                    modifier = Modifier,
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // Loading shows a spinner and Success the article; the Error
                                    // case draws nothing in the box because errors surface through
                                    // the dialog driven by showError.
                                    when (val result = singleNews.value) {
                                        is ApiResult.Error -> {

                                        }

                                        is ApiResult.Loading -> {
                                            RoundProgressBar()
                                        }

                                        is ApiResult.Success<SingleNewsItem> -> {
                                            // Called during composition, so it runs again on every
                                            // recomposition of this branch while the Success
                                            // result is held.
                                            viewModel.setActualNews(result.result.related)
                                            // TITLE
                                            val titleWithReplacedSymbols =
                                                result.result.name.symbolsReplace()
                                            Text(
                                                text = titleWithReplacedSymbols,
                                                color = jalvelixColors.red,
                                                style = currentTypography.bastion32,
                                                modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size24)
                                            )

                                            // IMAGE
                                            ImageWithPreloader(
                                                imageUrl = result.result.thumb.md,
                                                contentDescription = "",
                                                scale = ContentScale.Crop,
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .aspectRatio(164f / 120f)
                                                    .clickable {
                                                        // The thumbnail shows the md size, but the dialog is
                                                        // given the lg size of the same image.
                                                        selectedPhotoItem.value =
                                                            result.result.thumb.lg
                                                        // Modifier order matters here: clickable comes
                                                        // before padding, so the bottom padding is tappable
                                                        // too, and clip follows padding, so only the inner
                                                        // image area gets rounded corners. The 164:120 ratio
                                                        // gives, for example, a height of 240 on a width of
                                                        // 328.
                                                        showFullSizeDialog.value = true
                                                    }
                                                    .padding(bottom = JalvelixTheme.dimens.size24)

                                                    .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
                                            )

                                            // DESCRIPTION AND DETAIL_TEXT
                                            Box(modifier = Modifier.background(jalvelixColors.white),contentAlignment = Alignment.TopStart) {
                                                Column(
                                                    modifier = Modifier,
                                                    verticalArrangement = Arrangement.Top,
                                                    horizontalAlignment = Alignment.Start
                                                ) {
                                                    // The description uses the bold 18 style but
                                                    // overrides its size with fontSize24.
                                                    Text(
                                                        text = result.result.description.symbolsReplace(),
                                                        color = jalvelixColors.darkGray,
                                                        style = currentTypography.heliosBold18,
                                                        fontSize = JalvelixTheme.dimens.fontSize24,
                                                        modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size24)
                                                    )
                                                    // The detail text is passed as raw HTML to HtmlBlock
                                                    // together with the screen typography.
                                                    HtmlBlock(
                                                        result.result.detail_text,
                                                        currentTypography
                                                    )
                                                }
                                            }


                                            // SHARE BLOCK
                                            ShareBlock(
                                                typography = currentTypography,
                                                link = result.result.shared_link,
                                                context = context
                                            )
                                        }
                                    }

                                }
                            })
                        // Sits inside the same item as the white box, so the gap scrolls with it
                        // at the end of the list.
                        Spacer(Modifier.height(JalvelixTheme.dimens.size16))
                    }


                }
                if (showError.value) {
                    // Seeded with true, because this branch only composes while showError is true;
                    // remember keeps it while the dialog stays composed, and a later error starts
                    // with a fresh state once the flag has gone false and back.
                    val showErrorState: MutableState<Boolean> = remember { mutableStateOf(showError.value) }
                    // Retry resets the error before requesting again, so the error flag is cleared
                    // and the request is issued with the same id as the initial load.
                    ErrorDialog(
                        onClickRefreshButton = {
                            viewModel.resetError()
                            viewModel.getSingleNewsById(id.toInt())

                        },
                        isDialogVisible = showErrorState)
                }
            })
    }
}
