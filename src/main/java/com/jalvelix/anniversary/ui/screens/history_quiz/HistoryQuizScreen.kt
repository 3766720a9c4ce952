/*
 * Builds the historical quiz list screen as a scrolling column with page info, a titled quiz list
 * and a button back to the main screen. HistoryQuizScreen only binds navigation callbacks, while
 * HistoryQuizContent reads state flows from the view model and drives loading. Two local flags
 * trigger reloads of the page info and of the quiz list. When a part fails, its name is recorded
 * in the view model's unloaded parts. Those parts are requested again when the network connection
 * returns or when the user presses refresh in the error dialog.
 */
package com.jalvelix.anniversary.ui.screens.history_quiz

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.PaginationState
import com.jalvelix.anniversary.domain.models.JalvelixPage
import com.jalvelix.anniversary.domain.models.ScreenPart
import com.jalvelix.anniversary.ui.components.NavigationButton
import com.jalvelix.anniversary.ui.components.PageContent
import com.jalvelix.anniversary.ui.components.RedTitleBig
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.dialogs.ErrorDialog
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.topbar.rememberToolbarScrollBehavior

@Composable
fun HistoryQuizScreen(viewModel: HistoryQuizViewModel) {
    // The nav controller comes from a composition local, so this screen must be composed inside
    // the provider that sets it.
    val navController = LocalNavController.current
    HistoryQuizContent(
        viewModel = viewModel,
        onLaunchMainScreen = {
            navController.navigate(Destination.MainScreen())
        },
        onLaunchBackStack = {
            navController.popBackStack()
        },
        onLaunchSingleQuizScreen = {
            navController.navigate(Destination.SingleHistoricalQuizScreen())
        }
    )
}

@Composable
fun HistoryQuizContent(
    viewModel: HistoryQuizViewModel,
    onLaunchMainScreen: () -> Unit,
    onLaunchBackStack: () -> Unit,
    onLaunchSingleQuizScreen: () -> Unit
) {
    val items = viewModel.items
    Log.d("MyLog", "list quiz = $items")

    val typography = LocalExtendedTypography.current
    val scrollBehavior = rememberToolbarScrollBehavior()
    val hasNetworkConnection by viewModel.hasNetworkConnection.collectAsState()
    val showErrorDialog by viewModel.showErrorDialog.collectAsState()
    val unloadedParts by viewModel.unloadedParts.collectAsState()

    // Each flag is set back to false only on a failure, so setting it to true later is a real
    // change that restarts whatever is keyed on it.
    var shouldRequestPageData by remember { mutableStateOf(false) }
    var shouldRequestContentData by remember { mutableStateOf(false) }

    val listState = viewModel.listState

    // The Unit key never changes, so this request runs once when the content first enters
    // composition.
    LaunchedEffect(Unit) {
        viewModel.getSingleHistoryQuiz()
    }

    // This restarts whenever listState changes. On ERROR it clears the content flag and records
    // CONTENT as unloaded so the list can be retried.
    LaunchedEffect(listState) {
        if (listState == PaginationState.ERROR) {
            shouldRequestContentData = false
            viewModel.addPartToUnloadedList(screen = ScreenPart.CONTENT)
        }
    }

    // The list request starts only when the flag turns true. The reset to false from the error
    // effect restarts this block but does nothing.
    LaunchedEffect(shouldRequestContentData) {
        if (shouldRequestContentData) {
            viewModel.getHistoricalQuizList()
        }
    }

    //Если интернет соединение было потеряно, а в памяти
    //осталось несколько незагруженных частей экрана, то при
    //восстановлении интернет соединения будет произведена их загрузка
    Log.d("MyLog", "unloadedList = $unloadedParts")
    // This runs only when the connection value changes. Parts that fail while the device stays
    // online wait for the dialog's refresh button instead.
    LaunchedEffect(hasNetworkConnection) {
        if (hasNetworkConnection) {
            if (unloadedParts.isNotEmpty()) {
                for (part in unloadedParts) {
                    // Unloaded parts are matched against partName strings. A name that matches
                    // neither branch is skipped without any request.
                    when (part) {
                        ScreenPart.PAGE_INFO.partName -> {
                            shouldRequestPageData = true
                        }

                        ScreenPart.CONTENT.partName -> {
                            shouldRequestContentData = true
                        }
                    }
                }
                // The error is reset only when the unloaded list is non-empty, after the matching
                // flags have been set.
                viewModel.resetError()
            }
        } else {
            Log.d("MyLog", "Нет подключения к сети")
        }
    }


    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(jalvelixColors.lightGray)
    ) {
        item {
            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
        }

        item {
            WhiteContentBox{
                // PageContent refreshes from the page flag. Its onError clears that flag and
                // records PAGE_INFO as unloaded, mirroring the list's error path.
                PageContent(
                    typography = typography,
                    pageName = JalvelixPage.HISTORICAL_QUIZ.pageName,
                    isNeedRefresh = shouldRequestPageData,
                    onError = {
                        shouldRequestPageData = false
                        viewModel.addPartToUnloadedList(screen = ScreenPart.PAGE_INFO)
                    }
                )
            }
        }

        item {
            Spacer(Modifier.height(JalvelixTheme.dimens.size16))
            WhiteContentBox{
                RedTitleBig(
                    typography = typography,
                    name = stringResource(R.string.historical_tests)
                )
                // The error button calls the list request directly, bypassing the content flag.
                // Choosing a quiz stores it in the view model before navigating.
                HistoricalQuizList(
                    quizList = items,
                    viewModel = viewModel,
                    onClickErrorButton = { viewModel.getHistoricalQuizList()},
                    onLaunchSingleHistoricalQuizScreen = {
                        viewModel.setCurrentQuiz(it)
                        onLaunchSingleQuizScreen()
                    }
                )
            }
        }

        item {
            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size32))
            NavigationButton(
                name = stringResource(R.string.on_main),
                onLaunchCallback = { onLaunchMainScreen() }
            )
            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
        }


    }

    if (showErrorDialog) {
        // remember keeps this state across recompositions while the dialog is shown, starting from
        // true. ErrorDialog receives the state object itself, not the plain flag.
        val dialogState = remember {
            mutableStateOf(showErrorDialog)
        }
        ErrorDialog(
            onClickRefreshButton = {
                if (unloadedParts.isNotEmpty()) {
                    Log.d("MyLog", "current unloadedList = $unloadedParts")
                    // This uses the same mapping as the reconnect effect: each recorded part name
                    // sets its own reload flag.
                    for (part in unloadedParts) {
                        when (part) {
                            ScreenPart.PAGE_INFO.partName -> {
                                shouldRequestPageData = true
                            }

                            ScreenPart.CONTENT.partName -> {
                                shouldRequestContentData = true
                            }
                        }
                    }
                    // With an empty unloaded list, the refresh button does nothing and the error
                    // stays in place.
                    viewModel.resetError()
                }
            },
            isDialogVisible = dialogState
        )
    }

}
