/*
 * Shows one news article and a block of related news below it, all driven by state flows from
 * NewsViewModel. SingleNewsScreen turns the navigation controller into three callbacks, and
 * SingleNewsContent collects the view model's current-news id, article result, related-news
 * result, error flag and network flag. The article loads once on first composition. Tapping a
 * related item sets the current news id and reloads, and a change of currentNews scrolls the list
 * back to the top. Losing connectivity marks a pending refresh that runs when the connection
 * returns, and tapping the article image swaps the whole scaffold for a full-size photo dialog
 * until it is closed.
 */
package com.jalvelix.anniversary.ui.screens.news

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.Headers
import com.jalvelix.anniversary.domain.models.NewsItem
import com.jalvelix.anniversary.domain.models.SingleNewsItem
import com.jalvelix.anniversary.ui.components.FullSizePhotoDialog
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.components.NavigationButton
import com.jalvelix.anniversary.ui.components.RedTitleBig
import com.jalvelix.anniversary.ui.components.RoundProgressBar
import com.jalvelix.anniversary.ui.components.ShareBlock
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.components.headers.HeaderManager
import com.jalvelix.anniversary.ui.dialogs.ErrorDialog
import com.jalvelix.anniversary.ui.helpers.htmlHandler.HtmlBlock
import com.jalvelix.anniversary.ui.helpers.htmlHandler.symbolsReplace
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.isTablet

/**
 * Reads the navigation controller from the composition local and passes SingleNewsContent only
 * plain lambdas, one per destination.
 */
@Composable
fun SingleNewsScreen(newsViewModel: NewsViewModel) {
    val navController = LocalNavController.current

    SingleNewsContent(
        viewModel = newsViewModel,
        onLaunchMainScreen = { navController.navigate(Destination.MainScreen()) },
        onLaunchBackStack = { navController.popBackStack() },
        onLaunchNewsScreen = {
            navController.navigate(Destination.NewsScreen())
        },
    )
}

/**
 * Renders the screen from the view model's flows. The callbacks are called only from the header
 * back arrow, the all-news button and the main-screen button.
 */
@Composable
fun SingleNewsContent(
    viewModel: NewsViewModel,
    onLaunchMainScreen: () -> Unit,
    onLaunchBackStack: () -> Unit,
    onLaunchNewsScreen: () -> Unit,
) {
    val currentNews by viewModel.currentNews.collectAsState()
    val typography = LocalExtendedTypography.current
    val apiResult by viewModel.actualNews.collectAsState()
    val singleNewsApiResult by viewModel.singleNews.collectAsState()
    val context = LocalContext.current
    // This is created above the dialog branch, so it stays remembered while the full-size dialog
    // replaces the Scaffold, and the scroll position is kept when the dialog closes.
    val listState =
        rememberLazyListState(initialFirstVisibleItemIndex = 0, initialFirstVisibleItemScrollOffset = 0)
    // This and selectedPhotoItem are set together by the image click. Both use plain remember, so
    // unlike needRefresh they are not restored after the activity is recreated.
    val showFullSizeDialog = remember { mutableStateOf(false) }
    val selectedPhotoItem = remember { mutableStateOf<String?>(null) }
    val showError = viewModel.showErrorDialog.collectAsState()
    // This uses rememberSaveable, so a reload that is pending while offline survives recreation of
    // the screen.
    val needRefresh = rememberSaveable { mutableStateOf(false) }
    val hasNetworkConnection by viewModel.hasNetworkConnection.collectAsState()

    // Keyed on the connectivity flag, so it reruns on every change. For example, when the
    // connection drops, needRefresh becomes true. When it returns, the flag is cleared, the error
    // is reset and the article reloads. On a first composition that is already online with no
    // pending flag, this does nothing, and the initial load comes from the next effect.
    LaunchedEffect(hasNetworkConnection) {
        if (hasNetworkConnection) {
            if (needRefresh.value) {
                // The flag is cleared before reloading so that a pending refresh is consumed only
                // once.
                needRefresh.value = false
                // The error flag is reset before the new request so that ErrorDialog leaves the
                // composition.
                viewModel.resetError()
                viewModel.getSingleNews()
            }
        } else {
            needRefresh.value = true
            // Only a debug log is written when offline. The refresh itself waits for the
            // connection to return.
            Log.d("MyLog", "Нет подключения к сети")
        }
    }

    // A Unit key runs this once each time the content enters composition, independent of the
    // connectivity effect above.
    LaunchedEffect(Unit) { viewModel.getSingleNews() }

    // Return to the top of the list whenever another news item is opened
    LaunchedEffect(currentNews) {
        // Jumps to the first item and offset 0 without animation. Because the effect is keyed on
        // currentNews, it also runs on first composition.
        listState.scrollToItem(0, 0)
    }

    // While the dialog is open, none of the Scaffold, list or ErrorDialog is composed.
    if (showFullSizeDialog.value) {
        FullSizePhotoDialog(
            image = selectedPhotoItem.value ?: "",
            onCloseDialog = { showFullSizeDialog.value = false },
        )
    } else {
        Scaffold(
            modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
            topBar = {
                HeaderManager(
                    type = Headers.HEADER_BACK_ARROW,
                    onLaunchBackStack = { onLaunchBackStack() },
                )
            },
        ) { paddings ->
            LazyColumn(
                modifier= Modifier.fillMaxSize()
                    .padding(paddings)
                    .background(jalvelixColors.lightGray),
                state = listState,
            ) {
                item { RedTitleBigPure(stringResource(R.string.news)) }
                item {
                    WhiteContentBox {
                        Column {
                            // Error draws nothing inside the article box. The only error UI on
                            // this screen is the ErrorDialog driven by showErrorDialog.
                            when (singleNewsApiResult) {
                                is ApiResult.Loading -> RoundProgressBar()
                                is ApiResult.Error -> {}
                                is ApiResult.Success -> {
                                    val singleNews =
                                        (singleNewsApiResult as ApiResult.Success<SingleNewsItem>).result
                                    // Runs every time this Success branch recomposes and hands the
                                    // article's related list to setActualNews. The related block
                                    // below renders whatever actualNews holds.
                                    viewModel.setActualNews(singleNews.related)
                                    Text(
                                        text = singleNews.name.symbolsReplace(),
                                        modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size24),
                                        color = jalvelixColors.red,
                                        style = typography.bastion32,
                                    )
                                    // The medium thumbnail is shown here, but a click opens the
                                    // large one. The modifiers run in order: the aspect ratio
                                    // fixes the box first (410 px wide gives 300 px tall), the
                                    // click area covers that whole box including the bottom
                                    // padding, and the rounded clip applies only inside the
                                    // padding.
                                    ImageWithPreloader(
                                        singleNews.thumb.md,
                                        null,
                                        "",
                                        ContentScale.Crop,
                                        Modifier.Companion
                                            .fillMaxWidth()
                                            .aspectRatio(41f / 30f)
                                            .clickable {
                                                selectedPhotoItem.value = singleNews.thumb.lg
                                                showFullSizeDialog.value = true
                                            }
                                            .padding(bottom = JalvelixTheme.dimens.size24)
                                            .clip(RoundedCornerShape(JalvelixTheme.dimens.size16)),
                                    )
                                    Box(Modifier.background(jalvelixColors.white)) {
                                        Column {
                                            Text(
                                                text = singleNews.description.symbolsReplace(),
                                                modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size24),
                                                color = jalvelixColors.darkGray,
                                                fontSize = JalvelixTheme.dimens.fontSize24,
                                                style = typography.heliosBold18,
                                            )
                                            // detail_text goes to HtmlBlock as it is, while the
                                            // name and description are passed through
                                            // symbolsReplace first.
                                            HtmlBlock(singleNews.detail_text, typography)
                                        }
                                    }
                                    // Gets the article's shared_link and the Android context
                                    // captured above.
                                    ShareBlock(typography, singleNews.shared_link, context = context)
                                }
                            }
                        }
                    }
                    // This spacer is outside WhiteContentBox but in the same lazy item, so it
                    // separates the article box from the related-news box.
                    Spacer(Modifier.height(JalvelixTheme.dimens.size16))
                }
                item {
                    WhiteContentBox {
                        // Loading and Error render nothing here, so only the spacer and the
                        // all-news button show until the related list is available.
                        when (apiResult) {
                            is ApiResult.Loading -> {}
                            is ApiResult.Error -> {}
                            is ApiResult.Success -> {

                                val data = (apiResult as ApiResult.Success<List<NewsItem>>).result

                                RedTitleBig(typography, stringResource(R.string.news))

                                Column(
                                    verticalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size16),
                                ) {
                                    // On tablets the related items form a three-column grid. For
                                    // example, 7 items chunk into rows of 3, 3 and 1, and the last
                                    // row gets 2 empty weighted boxes so its single card keeps one
                                    // third of the width.
                                    if (isTablet()) {
                                        val rows = data.chunked(3)

                                        rows.forEach { items ->
                                            Row(
                                                modifier = Modifier.fillMaxWidth(),
                                                horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size16),
                                                verticalAlignment = Alignment.Top,
                                            ) {
                                                items.forEach { item ->
                                                    Box(
                                                        modifier = Modifier.weight(1f),
                                                    ) {
                                                        // getSingleNews takes no id, so setCurrentNews is
                                                        // called first. If this changes currentNews, the
                                                        // scroll effect above returns the list to the top.
                                                        NewsListItem(item) { selectedItem ->
                                                            viewModel.setCurrentNews(selectedItem.id)
                                                            viewModel.getSingleNews()
                                                        }
                                                    }
                                                }
                                                // Fill the last row up to three columns
                                                repeat(3 - items.size) {
                                                    Box(
                                                        modifier = Modifier.weight(1f),
                                                    )
                                                }
                                            }
                                        }

                                    } else {
                                        // On phones the related items stack in list order, spaced
                                        // by the parent Column's size16 arrangement.
                                        data.forEach {
                                            NewsListItem(it) { item ->
                                                viewModel.setCurrentNews(item.id)
                                                viewModel.getSingleNews()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        Spacer(Modifier.height(JalvelixTheme.dimens.size16))

                        // This sits after the when block inside the box, so it shows whatever
                        // state the related-news result is in.
                        NavigationButtonWithoutHorizontalPaddings(
                            name = stringResource(R.string.all_news),
                            onLaunchCallback = { onLaunchNewsScreen() },
                        )
                    }
                }
                item {
                    // The last list item holds the main-screen button, framed by spacers above and
                    // below.
                    Spacer(Modifier.height(JalvelixTheme.dimens.size32))
                    NavigationButton(
                        name = stringResource(R.string.on_main),
                        onLaunchCallback = { onLaunchMainScreen() },
                    )
                    Spacer(Modifier.height(JalvelixTheme.dimens.size16))
                }
            }
            // The dialog is composed only while the error flag is true. visibilityState is
            // remembered with the flag's value at entry, which is true inside this branch. The
            // refresh button clears the error and reloads only the article request.
            if (showError.value) {
                val visibilityState = remember { mutableStateOf(showError.value) }
                ErrorDialog(
                    onClickRefreshButton = {
                        viewModel.resetError()
                        viewModel.getSingleNews()
                    },
                    isDialogVisible = visibilityState,
                )
            }
        }
    }
}
