/*
 * Shows the detail screen for one recommended event. The outer composable supplies the back action
 * from the navigation controller. The inner composable collects the view model's event flows as
 * Compose state and starts loading by id. It reloads whenever the view model's current event
 * changes. A lazy column then shows a spinner while loading, or the event's title, description,
 * HTML detail and share block once the load succeeds.
 */
package com.jalvelix.anniversary.ui.screens.events

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.ui.components.RedTitleBig
import com.jalvelix.anniversary.ui.components.RoundProgressBar
import com.jalvelix.anniversary.ui.components.ShareBlock
import com.jalvelix.anniversary.ui.components.SingleItemScreenTopBar
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.helpers.htmlHandler.HtmlBlock
import com.jalvelix.anniversary.ui.helpers.htmlHandler.symbolsReplace
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.isTablet

/**
 * Navigation entry point: the top bar's back action pops the current destination off the
 * navigation controller's back stack.
 */
@Composable
fun RecommendedSingleEventScreen(
    viewModel: EventsViewModel,
    eventId: String,
) {
    val navController = LocalNavController.current
    RecommendedSingleEventContent(eventId = eventId, viewModel) { navController.popBackStack() }
}

/**
 * Takes the back action as a parameter instead of reading the navigation controller itself, so the
 * content does not depend on a specific controller.
 */
@Composable
fun RecommendedSingleEventContent(
    eventId: String,
    viewModel: EventsViewModel,
    onLaunchBackStack: () -> Unit,
) {
    val ctx = LocalContext.current
    // Each collected flow recomposes its readers when it emits a new value; singleEvent decides
    // which branch the content item renders.
    val currentEvent = viewModel.currentEvent.collectAsState()
    val singleEvent = viewModel.singleEvent.collectAsState()
    val relatedEventsState = viewModel.relatedEvents.collectAsState()
    val extendedTypography = LocalExtendedTypography.current
    val scrollState = rememberLazyListState()
    val isNeedScrollToTop = rememberSaveable { mutableStateOf(false) }
    // Count of related events requested from the view model: 9 on a tablet, 3 otherwise.
    val relatedEventsAmount = if (isTablet()) 9 else 3

    // Runs on first composition and again each time currentEvent changes to an unequal value. It
    // refetches with the related count and, after getSingleEvent returns, jumps the list to its
    // first item so a newly selected event starts at the top.
    LaunchedEffect(key1 = currentEvent.value) {
        viewModel.getSingleEvent(relatedEventsAmount)
        scrollState.scrollToItem(0)
    }

    // Restarts only when eventId changes. toInt throws NumberFormatException for a non-numeric
    // string, so callers must pass a decimal integer id.
    LaunchedEffect(key1 = eventId) {
        viewModel.getSingleEventById(eventId.toInt())
    }

    // The status bar inset is applied to the whole Scaffold, so the top bar and list both sit
    // below the status bar.
    Scaffold(modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
             topBar = { SingleItemScreenTopBar { onLaunchBackStack.invoke() } }
    ) { innerPadding ->
        LazyColumn(
            modifier
                = Modifier
                .padding(innerPadding)
                .background(color = jalvelixColors.lightGray),
            state = scrollState
        ) {

            item(content = ComposableSingletonsRecommendedSingleEventScreen.lambda_1)

            /** Content */
            item {
                WhiteContentBox {
                    // Loading shows a spinner, Error leaves the white box empty, and Success lays
                    // out the event fields in a column.
                    when (val state = singleEvent.value) {
                        is ApiResult.Loading  -> RoundProgressBar()
                        is ApiResult.Error    -> {}
                        is ApiResult.Success  -> {
                            val event = state.result
                            // Hands the event's related list and the event itself to the view
                            // model each time this branch composes.
                            viewModel.setRelatedEvents(event.related, event)
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        bottom = JalvelixTheme.dimens.size16,
                                    ),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {

                                /** headline */
                                RedTitleBig(
                                    typography = extendedTypography,
                                    name = event.name
                                )

                                /** Description */
                                Text(
                                    text = event.description.symbolsReplace(),
                                    modifier = Modifier.padding(
                                        bottom = JalvelixTheme.dimens.size24
                                    ),
                                    color = jalvelixColors.darkGray,
                                    lineHeight = JalvelixTheme.dimens.fontSize24,
                                    style = extendedTypography.heliosBold18
                                )

                                /** HTML text and table */
                                HtmlBlock(htmlText = event.detailText, typography = extendedTypography)

                                /** Share block */
                                ShareBlock(typography = extendedTypography, link = event.sharedLink, context = ctx)

                            }

                        }
                    }

                }

                // Placed outside the when, so the bottom gap appears in the loading, error and
                // success states alike.
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))

            }

        }

    }

}
