/*
 * Shows one historical quiz: it loads the quiz through the view model and lists it together with
 * related quizzes and a button back to the main screen. The entry composable reads the navigation
 * controller and turns it into three callbacks, so the content composable deals only with lambdas.
 * The content collects the view model's flows and requests the quiz once on entry. It reloads
 * after a lost connection comes back, scrolls to the top when the current quiz changes, and shows
 * an error dialog while the view model's error flag is set. Both the dialog's retry and the
 * reconnect path clear the error before loading again.
 */
package com.jalvelix.anniversary.ui.screens.history_quiz

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.Headers
import com.jalvelix.anniversary.domain.models.HistoricalQuizItem
import com.jalvelix.anniversary.ui.components.headers.HeaderManager
import com.jalvelix.anniversary.ui.dialogs.ErrorDialog
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.screens.main.MainScreenButton
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * Экран отдельной исторической викторины
 * @param viewModel [HistoryQuizViewModel]
 */
@Composable
fun SingleHistoryQuizScreen(
    viewModel: HistoryQuizViewModel,
) {
    // The controller comes from a composition local, so this screen must be composed under a
    // provider of LocalNavController.
    val navController = LocalNavController.current
    // The main-screen callback navigates forward to a new destination, the back callback pops the
    // stack, and starting the quiz opens the question screen.
    SingleHistoryQuizContent(
        viewModel = viewModel,
        onLaunchMainScreen = {
            navController.navigate(Destination.MainScreen())
        },
        onLaunchBackStack = {
            navController.popBackStack()
        },
        onLaunchQuestionScreen = {
            navController.navigate(Destination.HistoryQuestionScreen())
        })

}

/**
 * Renders the quiz from view-model state, and every navigation step leaves through one of the
 * three callbacks.
 */
@Composable
fun SingleHistoryQuizContent(
    viewModel: HistoryQuizViewModel,
    onLaunchMainScreen: () -> Unit,  // Навигационные колбэки
    onLaunchBackStack: () -> Unit,
    onLaunchQuestionScreen: () -> Unit
) {
    val currentQuiz by viewModel.currentQuiz.collectAsState()
    val extendedTypography = LocalExtendedTypography.current

    val relatedQuiz by viewModel.relatedQuiz.collectAsState()
    // This is kept as a State object rather than its value, because the quiz item receives the
    // State itself.
    val singleQuiz = viewModel.singleQuiz.collectAsState()
    val context = LocalContext.current
    val listState: LazyListState = rememberLazyListState()
    val paginationFlag = remember {
        mutableStateOf(false)
    }
    val isInterstitialShowed = rememberSaveable {
        mutableStateOf(false)
    }
    val selectedQuiz = remember {
        mutableStateOf<HistoricalQuizItem?>(null)
    }
    val isShowErrorDialog = viewModel.showErrorDialog.collectAsState()
    // It is saveable, so a reload still pending after a lost connection survives activity
    // recreation, for example a rotation.
    val isRefreshing = rememberSaveable {
        mutableStateOf(false)
    }
    val hasConnection by viewModel.hasNetworkConnection.collectAsState()

    //обработка изменения подключения к сети
    LaunchedEffect(hasConnection) {
        // When the connection drops, the flag is set to true. When the connection returns, the
        // flag is cleared, the error is reset and the quiz is requested again. On first
        // composition with a connection the flag is false, so nothing reloads here and the initial
        // load is left to the Unit effect.
        if (hasConnection) {
            if (isRefreshing.value) {
                isRefreshing.value = false
                viewModel.resetError()
                viewModel.getSingleHistoryQuiz()
            }
        } else {
            isRefreshing.value = true
            Log.d("MyLog", "Нет подключения к сети")
        }
    }

    // Keyed on Unit, so the quiz is requested once when the screen enters composition and not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.getSingleHistoryQuiz()
    }

    // Runs on entry and again each time currentQuiz changes, for example when a related quiz
    // replaces it, so the new quiz starts at the top instead of the old scroll position.
    LaunchedEffect(currentQuiz) {
        listState.scrollToItem(0)
    }

    Scaffold(
        modifier = Modifier.windowInsetsPadding(insets = WindowInsets.statusBars),
        topBar = {
            HeaderManager(
                onLaunchBackStack = {
                    onLaunchBackStack()
                }, type = Headers.HEADER_BACK_ARROW)
        },
        content = { paddingValues ->

            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues = paddingValues)
                    .background(color = jalvelixColors.lightGray),
                state = listState,
            ) {
                item { Spacer(modifier = Modifier.height(16.dp)) }

                // The item composable returns a function, which is called here with this item's
                // scope.
                item {
                    // The quiz block: a loader while the result loads, nothing on an error.
                    SingleHistoryQuizItemContent(
                        viewModel = viewModel,
                        typography = extendedTypography,
                        singleQuizApiResult = singleQuiz,
                        onLaunchQuestionScreen = {
                            onLaunchQuestionScreen()
                        }
                    )(this)
                }

                item {
                    // A related quiz opens in place; the "all quizzes" button returns to the
                    // previous screen.
                    RelatedQuizBlock(
                        extendedTypography = extendedTypography,
                        onShowQuiz = {
                            onLaunchBackStack()
                        }, relatedQuiz = relatedQuiz,
                        viewModel = viewModel
                    )
                }

                item {
                    // The last list item, which leads back to the main screen.
                    MainScreenButton(
                        onLaunchMainScreen = {
                            onLaunchMainScreen()
                        }
                    )
                }
            }
            if (isShowErrorDialog.value) {
                // The dialog gets its own state to change, starting at true. It is remembered only
                // while this branch is composed, so each new error shows the dialog afresh.
                val isShowErrorDialog = remember {
                    mutableStateOf(isShowErrorDialog.value)
                }
                // Retry clears the view model's error before reloading, the same order as the
                // reconnect path.
                ErrorDialog(
                    isDialogVisible = isShowErrorDialog,
                    onClickRefreshButton = {
                        viewModel.resetError()
                        viewModel.getSingleHistoryQuiz()
                    }
                )
            }
        })
}
