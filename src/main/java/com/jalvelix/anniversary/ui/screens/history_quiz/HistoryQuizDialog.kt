/*
 * Renders a history quiz driven by two flows on HistoryQuizViewModel: screenState picks what to
 * show, and currentQuestion resets the scroll position. It can appear as a navigation screen
 * (HistoryQuestionScreen wrapping HistoryQuestionContent) or inside a full-width Dialog
 * (HistoryQuizDialog). Both hosts collect the flows and share one scroll state across a when over
 * the TestDialogState subtypes: Loading shows a centered progress bar, while Question and
 * TestResult hand off to private layouts. Each of those layouts stacks a weighted scrolling column
 * over a pinned bottom bar, then emits a top close component that the enclosing Box draws over the
 * column.
 */
package com.jalvelix.anniversary.ui.screens.history_quiz

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.jalvelix.anniversary.domain.models.HistoricalQuizQuestionItem
import com.jalvelix.anniversary.ui.components.RoundProgressBar
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * Hosts the quiz as a navigation destination, so closing pops the back stack instead of dismissing
 * a dialog.
 */
@Composable
fun HistoryQuestionScreen(
    viewModel: HistoryQuizViewModel,
) {
    val navController = LocalNavController.current
    // Result items arrive as a (type, id) pair, and the id is turned into a string route argument,
    // so ("city-hero", 7) opens RecommendedSingleTownHeroScreen("7"). Both "events" and
    // "key-event" open the key-event screen, and "chronicle" ignores the id. "parades" and any
    // unlisted type string do nothing.
    HistoryQuestionContent(
        viewModel = viewModel,
        onLaunchBackStack = { navController.popBackStack() },
        onItemClick = { type, id ->
            when (type) {
                "movie" -> navController.navigate(
                    Destination.RecommendedSingleMovieScreen(
                        id.toString()
                    )
                )

                "news" -> navController.navigate(
                    Destination.RecommendedSingleNewsScreen(
                        id.toString()
                    )
                )

                "events" -> navController.navigate(
                    Destination.RecommendedSingleKeyEventScreen(
                        id.toString()
                    )
                )

                "key-event" -> navController.navigate(
                    Destination.RecommendedSingleKeyEventScreen(
                        id.toString()
                    )
                )

                // The chronicle has no single screen by id: open the chronicle screen itself.
                "chronicle" -> navController.navigate(Destination.ChronicleScreen())

                "parades" -> {
                }

                "city-hero" -> navController.navigate(
                    Destination.RecommendedSingleTownHeroScreen(
                        id.toString()
                    )
                )

                "city-glory" -> navController.navigate(
                    Destination.RecommendedSingleTownGloryScreen(
                        id.toString()
                    )
                )

                "europe-liberation" -> navController.navigate(
                    Destination.RecommendedSingleEuropeLiberationScreen(
                        id.toString()
                    )
                )
            }
        },
    )
}

/**
 * Carries the same state handling as the dialog but adds no window or background, so the caller
 * supplies navigation through the two callbacks.
 */
@Composable
fun HistoryQuestionContent(
    viewModel: HistoryQuizViewModel,
    onLaunchBackStack: () -> Unit,
    onItemClick: (String, Int) -> Unit,
) {
    val typography = LocalExtendedTypography.current
    // collectAsState subscribes for as long as this composable stays in the composition, and each
    // emission recomposes it.
    val screenState = viewModel.screenState.collectAsState()
    val currentQuestion = viewModel.currentQuestion.collectAsState()
    // Copying the value into a local val lets the when below smart-cast it, which makes
    // screenStateValue.question reachable in the Question branch.
    val screenStateValue = screenState.value
    val currentQuestionValue = currentQuestion.value
    // One scroll state serves both the question and result layouts, so switching between them
    // keeps the position unless the effect below resets it.
    val scrollState = rememberScrollState()

    // Keyed on the current question, so this runs on first composition and again on every change
    // of question, scrolling back to the top. A change of screenState alone, such as moving to
    // TestResult, does not restart it.
    LaunchedEffect(currentQuestionValue) {
        scrollState.animateScrollTo(0)
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {

        when (screenStateValue) {
            is HistoryQuizViewModel.TestDialogState.Loading -> {
                // The inner Box fills the space so that align(Center) places the progress bar in
                // the middle of the whole area.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    RoundProgressBar(modifier = Modifier.align(Alignment.Center))
                }
            }

            is HistoryQuizViewModel.TestDialogState.TestResult -> {
                TestResultLayout(
                    scrollState = scrollState,
                    model = viewModel,
                    typography = typography,
                    onItemClick = onItemClick,
                    onCloseDialog = onLaunchBackStack
                )
            }

            is HistoryQuizViewModel.TestDialogState.Question -> {
                TestQuestionLayout(
                    scrollState = scrollState,
                    typography = typography,
                    item = screenStateValue.question,
                    model = viewModel,
                    onCloseDialog = onLaunchBackStack
                )
            }

            is HistoryQuizViewModel.TestDialogState.Error -> {

            }
        }
    }
}

/**
 * Shows the same quiz flow in a full-screen Dialog, and the caller decides what closing and item
 * clicks do.
 */
@Composable
fun HistoryQuizDialog(
    viewModel: HistoryQuizViewModel,
    onCloseDialog: () -> Unit,
    onItemClick: (String, Int) -> Unit,
) {
    val typography = LocalExtendedTypography.current
    val screenState = viewModel.screenState.collectAsState()
    val currentQuestion = viewModel.currentQuestion.collectAsState()
    val screenStateValue = screenState.value
    val currentQuestionValue = currentQuestion.value
    val scrollState = rememberScrollState()

    LaunchedEffect(currentQuestionValue) {
        scrollState.animateScrollTo(0)
    }

    // The empty onDismissRequest means back presses and outside taps never close the dialog, so
    // only the close components that call onCloseDialog end it. Turning off
    // usePlatformDefaultWidth lets fillMaxSize span the full window width.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        ),
    ) {
        // The white background is painted here because the Dialog content has none of its own.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(jalvelixColors.white),
            contentAlignment = Alignment.TopStart,
        ) {
            when (screenStateValue) {
                is HistoryQuizViewModel.TestDialogState.Loading -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        RoundProgressBar(modifier = Modifier.align(Alignment.Center))
                    }
                }

                is HistoryQuizViewModel.TestDialogState.TestResult -> {
                    TestResultLayout(
                        scrollState = scrollState,
                        model = viewModel,
                        typography = typography,
                        onItemClick = onItemClick,
                        onCloseDialog = onCloseDialog
                    )
                }

                is HistoryQuizViewModel.TestDialogState.Question -> {
                    TestQuestionLayout(
                        scrollState = scrollState,
                        typography = typography,
                        item = screenStateValue.question,
                        model = viewModel,
                        onCloseDialog = onCloseDialog
                    )
                }

                is HistoryQuizViewModel.TestDialogState.Error -> {
                    // With dismissal disabled, the Error state still shows a close control so the
                    // user can leave.
                    TopStatisticClose(onCloseDialog)
                }
            }
        }
    }
}

/**
 * Lays out one question: scrollable question content above a fixed answer bar, with the statistic
 * header overlaid afterwards.
 */
@Composable
private fun TestQuestionLayout(
    scrollState: ScrollState,
    typography: ExtendedTypography,
    item: HistoricalQuizQuestionItem,
    model: HistoryQuizViewModel,
    onCloseDialog: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives this column whatever height the bottom bar leaves free, which keeps the
        // bar pinned at the bottom. Because the padding comes after verticalScroll, it is part of
        // the scrolled content and only appears once the user scrolls to the end.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState)
                .background(jalvelixColors.lightGray)
                .padding(bottom = JalvelixTheme.dimens.size16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            QuestionComponent(
                typography,
                item,
                model
            )
        }

        Box(
            modifier = Modifier
                .background(jalvelixColors.lightGray),
            contentAlignment = Alignment.TopStart,
        ) {
            BottomQuestionComponent(typography, model)
        }
    }

    // This is emitted after the Column as a sibling in the caller's Box, so it is drawn on top of
    // the column's top-start corner rather than taking its own space.
    TopQuestionComponentWithStatistic(model, onCloseDialog)
}

/**
 * Follows the same structure as TestQuestionLayout, but fills the scroll area with the quiz result
 * and passes onItemClick through for the result items.
 */
@Composable
private fun TestResultLayout(
    scrollState: ScrollState,
    model: HistoryQuizViewModel,
    typography: ExtendedTypography,
    onItemClick: (String, Int) -> Unit,
    onCloseDialog: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState)
                .background(jalvelixColors.lightGray)
                .padding(bottom = JalvelixTheme.dimens.size16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ResultQuizComponent(
                viewModel = model,
                typography = typography,
                onItemClick = onItemClick
            )
        }

        Box(
            modifier = Modifier
                .background(jalvelixColors.lightGray),
            contentAlignment = Alignment.TopStart,
        ) {
            // The bottom bar gets the same close callback as the top control, so either one can
            // end the quiz.
            BottomResultQuestionComponent(
                typography = typography,
                viewModel = model,
                onCloseDialogScreen = onCloseDialog
            )
        }
    }

    // Overlays the close control on top of the result column the same way the question layout
    // overlays its header.
    TopStatisticClose(onCloseDialog)
}
