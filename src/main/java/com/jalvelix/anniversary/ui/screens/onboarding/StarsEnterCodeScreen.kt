/*
 * Shows the onboarding step where the user types the one-time code sent to them. It also runs a
 * resend countdown and moves on once the view model reports a successful code check.
 * StarsEnterCodeScreen turns navigation into callbacks. StarsEnterCodeContent reacts to the view
 * model's registrationCodeResult and isCodeSending flows with loading, error and navigation
 * effects. TopMessage and EnterCodeModule draw the header and the form. Every input goes into
 * StarsOnboardingViewModel, and the typed code, its error text, the timer and the credentials are
 * read back from its state flows.
 */
package com.jalvelix.anniversary.ui.screens.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController

import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.RequestRegistrationResult
import com.jalvelix.anniversary.ui.components.InputTextField
import com.jalvelix.anniversary.ui.components.RoundGrayButton
import com.jalvelix.anniversary.ui.components.WhiteContentBoxSmallTopPadding
import com.jalvelix.anniversary.ui.dialogs.ErrorDialog
import com.jalvelix.anniversary.ui.dialogs.LoadingDialog
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * Takes the controller from LocalNavController and wraps each navigation in a callback: the close
 * button goes to StarsScreen, while both the back button and a successful code lead to
 * StarsOnboardingScreen.
 */
@Composable
fun StarsEnterCodeScreen(viewModel: StarsOnboardingViewModel) {
    val navController = LocalNavController.current
    StarsEnterCodeContent(
        viewModel,
        onLaunchStarsScreen = {
            navController.navigate(Destination.StarsScreen())
        },
        onLaunchRegistrationScreen = {
            navController.navigate(Destination.StarsOnboardingScreen())
        },
        onLaunchStarsProfileScreen = {
            navController.navigate(Destination.StarsOnboardingScreen())
        }
    )
}

@Composable
fun StarsEnterCodeContent(
    viewModel: StarsOnboardingViewModel,
    onLaunchStarsScreen: () -> Unit,
    onLaunchRegistrationScreen: () -> Unit,
    onLaunchStarsProfileScreen: () -> Unit
) {
    val typography = LocalExtendedTypography.current
    val navBackStackEntry by rememberNavController().currentBackStackEntryAsState()
    navBackStackEntry?.destination?.route

    // Kept across configuration changes by rememberSaveable. It is set from the result branches
    // below and decides whether LoadingDialog is composed.
    val isLoading = rememberSaveable { mutableStateOf(false) }
    // Uses plain remember, so an open error dialog is not restored after the activity is
    // recreated. Only the dialog's refresh handler clears it.
    val isError = remember { mutableStateOf(false) }
    // Stops navigation from firing more than once for one successful result, since every
    // recomposition re-enters the Success branch while the flow still holds it.
    val isProfileLaunched = rememberSaveable { mutableStateOf(false) }

    val registrationCodeResult = viewModel.registrationCodeResult.collectAsState()
    val isCodeSending = viewModel.isCodeSending.collectAsState()

    // Keyed on Unit, so the countdown starts once each time this content enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.startTimer()
    }

    // Results are acted on only while isCodeSending is true. A result still held in the flow is
    // ignored once sending is over.
    if (isCodeSending.value) {
        when (registrationCodeResult.value) {
            is ApiResult.Loading -> {
                isLoading.value = true
                // Resetting here lets a later successful send navigate again, even after an
                // earlier one already did.
                isProfileLaunched.value = false
            }

            is ApiResult.Success -> {
                isLoading.value = false
                // The cast matches the branch, but the type argument is not checked at runtime.
                val onboardingStepResult =
                    (registrationCodeResult.value as ApiResult.Success<RequestRegistrationResult>).result
                if (onboardingStepResult.success && !isProfileLaunched.value) {
                    // Keyed on the result object, so each distinct success triggers one
                    // navigation. The flag is set and the callback runs before the next
                    // recomposition drops this effect from the now-false if.
                    LaunchedEffect(onboardingStepResult) {
                        isProfileLaunched.value = true
                        onLaunchStarsProfileScreen()
                    }
                }
            }

            else -> {
                // Any result other than Loading or Success counts as failure: loading is cleared
                // and the error dialog opens.
                isLoading.value = false
                isError.value = true
            }
        }
    }
    if (isLoading.value) {
        // The dialog's state is remembered once and is true, because this call is only composed
        // while loading. The dialog goes away when isLoading turns false and the call leaves
        // composition.
        LoadingDialog(remember { mutableStateOf(isLoading.value) })
    }

    // The header and the form sit on a light gray page that scrolls vertically.
    Scaffold { innerPadding ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(jalvelixColors.lightGray)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The back callback comes before the close callback. Both are () -> Unit, so swapping
            // them would still compile.
            TopMessage(viewModel, typography, onLaunchRegistrationScreen,  onLaunchStarsScreen)
            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))
            EnterCodeModule(viewModel)
        }
    }
    // As with LoadingDialog, the visibility state starts as true when this branch first composes.
    // Clearing isError in the refresh handler removes the dialog from composition.
    if (isError.value) {
        // The dialog's refresh button resends the code straight away.
        ErrorDialog(onClickRefreshButton = {
            viewModel.sendRegistrationCode()
            isError.value = false
        }, isDialogVisible = remember { mutableStateOf(isError.value) })
    }
}

/**
 * Draws the white header with rounded bottom corners, the title, the line naming where the code
 * went, and the back and close buttons.
 */
@Composable
private fun TopMessage(
    viewModel: StarsOnboardingViewModel,
    typography: ExtendedTypography,
    onLaunchRegistrationScreen: () -> Unit,
    onLaunchStarsScreen: () -> Unit
) {
    // The first component of credentials is shown as where the code was sent, and it updates
    // whenever the flow emits.
    val userData = viewModel.credentials.collectAsState()
    Box(
        Modifier
            .height(JalvelixTheme.dimens.size176)
            .fillMaxWidth()
            .clip(RoundedCornerShape(0.dp, 0.dp, JalvelixTheme.dimens.size16, JalvelixTheme.dimens.size16))
            .background(jalvelixColors.white),
        contentAlignment = Alignment.TopStart
    ) {
        // Anchored to the bottom of the fixed-height Box, so the text sits size16 above the
        // rounded edge.
        Column(
            Modifier
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = JalvelixTheme.dimens.size16
                )
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "ВВЕДИТЕ КОД",
                color = jalvelixColors.darkGray,
                textAlign = TextAlign.Center,
                fontSize = JalvelixTheme.dimens.fontSize40,
                style = typography.bastion40
            )
            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size24))
            Text(
                text = "Мы отправили его на ${userData.value.first}",
                color = jalvelixColors.darkGray,
                textAlign = TextAlign.Center,
                fontSize = JalvelixTheme.dimens.fontSize18,
                style = typography.heliosRegular14
            )
        }
        // Both round buttons share this Box. Their side comes from arrangement, not from the
        // Box's content alignment.
        RoundGrayButton(
            iconDrawable = R.drawable.ic_arrow_back,
            arrangement = Arrangement.Start,
            onClick = onLaunchRegistrationScreen
        )
        // Leaves onboarding for StarsScreen through the close callback.
        RoundGrayButton(
            iconDrawable = R.drawable.ic_close,
            arrangement = Arrangement.End,
            onClick = onLaunchStarsScreen
        )
    }
}

/**
 * Shows the code field, the resend countdown link and the submit button, each wired straight to
 * the view model.
 */
@Composable
private fun EnterCodeModule(
    starsOnboardingViewModel: StarsOnboardingViewModel
) {
    val typography = LocalExtendedTypography.current
    val timerState = starsOnboardingViewModel.timerValue.collectAsState()
    val codeState = starsOnboardingViewModel.code.collectAsState()
    val codeErrorState = starsOnboardingViewModel.codeError.collectAsState()
    WhiteContentBoxSmallTopPadding {
        // Each keystroke goes to setEnteredCodeText, and the field then shows whatever code the
        // view model emits. The view model therefore decides the final text and any error message.
        InputTextField(
            placeHolder = "Одноразовый код",
            enteredText = {
                starsOnboardingViewModel.setEnteredCodeText(it)
            },
            text = codeState.value,
            errorText = codeErrorState.value,
        )

        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size24))
        // Label and color follow the timer. At 15 it reads as a countdown in darkGray2; at 0 it
        // becomes a red resend link.
        Text(
            text = if (timerState.value > 0) "Отправить повторно через ${timerState.value} сек" else "Отправить код ещё раз",
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The text stays clickable during the countdown, so this check is what ignores
                    // taps until the timer reaches zero.
                    if (timerState.value == 0) {
                        starsOnboardingViewModel.resendRegistrationData()
                    }
                },
            color = if (timerState.value > 0) jalvelixColors.darkGray2 else jalvelixColors.red, // Выделение кликабельного текста
            textAlign = TextAlign.Center,
            style = typography.heliosRegular14
        )

        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size120))
        // Submitting only asks the view model to send the code. The outcome returns through
        // registrationCodeResult and isCodeSending, which StarsEnterCodeContent handles.
        Button(
            onClick = {
                starsOnboardingViewModel.sendRegistrationCode()
            }, colors = ButtonDefaults.buttonColors(
                containerColor = jalvelixColors.white,
                contentColor = jalvelixColors.darkGray2,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .height(JalvelixTheme.dimens.size48)
                .border(
                    width = JalvelixTheme.dimens.size1,
                    color = jalvelixColors.lightGray3,
                    shape = RoundedCornerShape(JalvelixTheme.dimens.size8)
                )
        ) {
            Text(
                text = "ГОТОВО",
                color = jalvelixColors.darkGray2,
                style = typography.bastion18
            )
        }
        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size24))
    }
}
