/*
 * Builds the stars quiz screen: a bottom sheet wraps a Scaffold with a top bar, a bottom
 * navigation bar and the quiz body. StarsQuizScreen loads quiz data through the view model and
 * turns navigation events into routes. Two controllers are used: the app-level one from
 * LocalNavController handles back and notification targets, while the passed navController handles
 * the question and onboarding screens. StarsQuizContent watches the view model's flows, opening
 * the question screen when openQuiz turns true and showing or hiding the sheet to match
 * currentModalState.
 */
package com.jalvelix.anniversary.ui.screens.quiz

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.jalvelix.anniversary.domain.models.NotificationItem
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.utils.topbar.ToolbarSettings
import com.jalvelix.anniversary.ui.utils.topbar.rememberToolbarScrollBehavior

@Composable
fun StarsQuizScreen(
    viewModel: StarsQuizViewModel,
    navController: NavController
) {
    val appNavController = LocalNavController.current
    val quizInfo = viewModel.quizInfo.collectAsState()
    // The effect is keyed on a Boolean, so it runs on first composition and again each time that
    // Boolean flips; when the id moves from 0 to a non-zero value, getQuizDataInfo is called a
    // second time.
    LaunchedEffect(quizInfo.value.id == 0) {
        viewModel.getQuizDataInfo()
    }
    StarsQuizContent(
        viewModel,
        navController,
        { appNavController.popBackStack() },
        { navController.navigate(Destination.StarsQuestionQuizScreen()) },
        { navController.navigate(Destination.StarsOnboardingScreen()) },
        {
            // There is no else branch, so any other type does nothing; "selfie" and "star" both
            // open StarsScreen with the item id turned into a string.
            when(it.type) {
                "friend" -> appNavController.navigate(Destination.PublicProfileScreen(it.id.toString()))
                "selfie" -> appNavController.navigate(Destination.StarsScreen(it.id.toString()))
                "quiz" -> appNavController.navigate(Destination.StarsQuizScreen())
                "star" -> appNavController.navigate(Destination.StarsScreen(it.id.toString()))
            }
        }
    )
}

@Composable
fun StarsQuizContent(
    viewModel: StarsQuizViewModel,
    navController: NavController,
    onLaunchBackStack: () -> Unit,
    onLaunchStarsQuestionQuizScreen: () -> Unit,
    onLaunchOnboardingScreen: () -> Unit,
    onLaunchFromNotificationScreen: (NotificationItem) -> Unit,
) {
    val typography = LocalExtendedTypography.current
    val scrollBehavior = rememberToolbarScrollBehavior()
    val toolbarSettings = rememberSaveable { mutableStateOf(ToolbarSettings()) }
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val navBackStackRoute = navBackStackEntry?.destination?.route

    val quizInfo = viewModel.quizInfo.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val currentModalState = viewModel.currentModalState.collectAsState()
    val openQuizScreenState = viewModel.openQuiz.collectAsState()
    val isUserLogIn = viewModel.isUserLogIn.collectAsState()
    val isQuizHaveNotify = viewModel.isQuizHaveNotify.collectAsState()

    // With half-expansion skipped, show() opens the sheet straight to fully expanded.
    val modalSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // Keyed on the flag's value, navigation happens once each time openQuiz changes to true;
    // staying true does not navigate again.
    LaunchedEffect(openQuizScreenState.value) {
        if(openQuizScreenState.value) {
            onLaunchStarsQuestionQuizScreen()
        }
    }

    // Any state other than NO_MODAL shows the sheet. hide() and show() suspend while they animate,
    // and a new modal state cancels the running call and starts the next one.
    LaunchedEffect(currentModalState.value) {
        when(currentModalState.value) {
            StarsQuizViewModel.ModalScreenState.NO_MODAL -> modalSheetState.hide()
            else -> modalSheetState.show()
        }
    }

    val shape = RoundedCornerShape(
        topStart = JalvelixTheme.dimens.size20,
        topEnd = JalvelixTheme.dimens.size20)
    // The sheet content, like the top bar below, gets the same sheet state and coroutine scope, so
    // it can open or close this sheet itself.
    ModalBottomSheetLayout(
        sheetContent = {
            with(StarsQuizModalContent(
                viewModel, currentModalState, coroutineScope, modalSheetState, onLaunchFromNotificationScreen
            )) { invoke() }
        },
        sheetState = modalSheetState,
        sheetShape = shape
    ) {

        // The Scaffold's inner padding is passed into the body through the trailing invoke with
        // it.
        Scaffold(
            modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = { StarsQuizTopBar(scrollBehavior, onLaunchBackStack, viewModel, coroutineScope, modalSheetState)() },
            bottomBar = { BottomNavigationBarContent(navController)() },
            content = {
                StarsQuizContentBody(
                    typography,
                    onLaunchOnboardingScreen,
                    quizInfo,
                    isQuizHaveNotify,
                    viewModel,
                    isUserLogIn
                )(it)
            }
        )
    }
}
