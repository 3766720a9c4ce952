/*
 * Shows the detail page for one Europe liberation event, loaded by id through the view model. The
 * outer composable takes the navigation controller from the composition and turns back navigation
 * into a callback for the content composable. The content reads the view model's state flows and
 * starts loading with two keyed effects. It then renders the single-event result in a lazy column:
 * a spinner while loading, an empty box on error, and the event's title, description, HTML body
 * and share block on success.
 */
package com.jalvelix.anniversary.ui.screens.europeLiberation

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
import androidx.compose.material3.Divider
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
import androidx.compose.ui.unit.dp

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SingleEuropeEvent
import com.jalvelix.anniversary.ui.components.RedTitleBig
import com.jalvelix.anniversary.ui.components.RoundProgressBar
import com.jalvelix.anniversary.ui.components.ShareBlock
import com.jalvelix.anniversary.ui.components.SingleItemScreenTopBar
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.helpers.htmlHandler.HtmlBlock
import com.jalvelix.anniversary.ui.helpers.htmlHandler.symbolsReplace
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.isTablet

@Composable
fun RecommendedSingleEuropeLiberationScreen(viewModel: EuropeLiberationViewModel, eventId: String) {
    // Back navigation pops this screen off the controller's back stack, so the content composable
    // only ever sees a plain callback.
    val navController = LocalNavController.current
    RecommendedSingleEuropeLiberationContent(
        eventId,
        viewModel,
        onLaunchBackStack = { navController.popBackStack() }
    )
}

@Composable
fun RecommendedSingleEuropeLiberationContent(
    eventId: String,
    viewModel: EuropeLiberationViewModel,
    onLaunchBackStack: () -> Unit
) {
    val context = LocalContext.current
    // collectAsState subscribes to each view-model flow, so any new value recomposes the parts of
    // this screen that read it.
    val currentEvent = viewModel.currentEvent.collectAsState()
    val singleEvent = viewModel.singleEvent.collectAsState()
    val relatedEvents = viewModel.relatedEvents.collectAsState()
    val typography = LocalExtendedTypography.current
    val listState = rememberLazyListState()
    val isAddToFavoritesClicked = rememberSaveable {
        mutableStateOf(false)
    }
    // Tablets ask for up to 9 related events and phones for 3; the limit is passed to
    // getSingleEvent below.
    val maxRelatedShow = if (isTablet()) 9 else 3
    // Keyed on the current event, so the effect restarts whenever that value changes: it reloads
    // single-event data with the related limit, then scrolls to item 0 at offset 0 so the new
    // event opens at the top.
    LaunchedEffect(currentEvent.value) {
        viewModel.getSingleEvent(maxRelatedShow)
        listState.scrollToItem(0, 0)
    }
    // Restarts only when eventId changes; eventId must be a decimal integer string, since toInt
    // throws NumberFormatException otherwise (for example "12" loads id 12, "abc" throws).
    LaunchedEffect (eventId) {
        viewModel.getSingleEventById(eventId.toInt())

    }
    // Status-bar insets are applied to the whole scaffold so the top bar is not drawn under the
    // system bar.
    Scaffold(
        modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
        topBar = {SingleItemScreenTopBar(onLaunchBackStack)},
        content = {innerPadding ->
            LazyColumn(
                modifier = Modifier
                    .padding(innerPadding)
                    .background(jalvelixColors.lightGray),
                state = listState
            ) {
                item {
                    Divider(thickness = 1.dp, color = jalvelixColors.gray3)
                }
                item {
                    WhiteContentBox {
                        // Each ApiResult state gets its own content; the Error branch leaves the
                        // white box empty.
                        when(singleEvent.value) {
                            is ApiResult.Loading -> {
                                RoundProgressBar()
                            }
                            is ApiResult.Error -> {}
                            is ApiResult.Success -> {
                                // The value is read again from the State getter, which Kotlin
                                // cannot smart-cast, so the explicit cast is needed to reach
                                // result.
                                val event = (singleEvent.value as ApiResult.Success<SingleEuropeEvent>).result
                                // Passes the loaded event's related list to the view model each
                                // time this success branch is composed.
                                viewModel.setRelatedEvents(event.related)
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(bottom = JalvelixTheme.dimens.size16),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    RedTitleBig(typography, event.name)
                                    // The description has symbolsReplace applied before it is
                                    // displayed as plain bold text.
                                    Text(
                                        modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size24),
                                        color = jalvelixColors.darkGray,
                                        text = event.description.symbolsReplace(),
                                        lineHeight = JalvelixTheme.dimens.fontSize24,
                                        style = typography.heliosBold18
                                    )
                                    // detailText holds HTML, so HtmlBlock renders it instead of a
                                    // plain Text.
                                    HtmlBlock(event.detailText, typography)
                                    ShareBlock (
                                        typography,
                                        link = event.sharedLink,
                                        context = context
                                    )
                                }
                            }
                        }
                    }
                    // The spacer sits in the same lazy item as the box, which adds bottom spacing
                    // after the content.
                    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
                }
            }
        }
    )
}
