/*
 * Shows either the stars profile or a sign-up form, depending on whether the view model reports a
 * logged-in user. The form writes email and nick into the view model and calls
 * sendRegistrationData. StarsOnboardingContent then watches isDataSending and
 * registrationDataResult: it shows a loading dialog, opens code entry on success, passes a server
 * message to setDataError, or shows an error dialog whose retry calls sendRegistrationCode.
 * Navigation callbacks go through the app-level controller from LocalNavController, while the
 * passed navController only feeds nested content such as the bottom bar. Two helpers at the end
 * build a PKCE-style code verifier and its SHA-256 challenge.
 */
package com.jalvelix.anniversary.ui.screens.onboarding

import android.util.Base64
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.ui.components.InputTextField
import com.jalvelix.anniversary.ui.components.SquareGrayButton
import com.jalvelix.anniversary.ui.components.WhiteContentBoxSmallTopPadding
import com.jalvelix.anniversary.ui.dialogs.ErrorDialog
import com.jalvelix.anniversary.ui.dialogs.LoadingDialog
import com.jalvelix.anniversary.ui.navigation.BottomStarNavigationBar
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.screens.profile.StarsProfileContent
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.OpenBrowser
import com.vk.id.onetap.common.OneTapOAuth
import com.vk.id.onetap.compose.onetap.OneTap
import com.vk.id.onetap.compose.onetap.OneTapTitleScenario
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID
import kotlin.random.asKotlinRandom

@Composable
fun StarsOnboardingScreen(viewModel: StarsOnboardingViewModel, navController: NavController) {
    val appNavController = LocalNavController.current

    // Collected as Compose state, so every change of isUserLogIn recomposes this function and
    // swaps between the profile branch and the sign-up branch.
    val isLoggedIn by viewModel.isUserLogIn.collectAsState()

    // Each profile callback goes through the app-level appNavController, not the navController
    // passed in, which is only forwarded to the content.
    if (isLoggedIn) {
        StarsProfileContent(
            viewModel,
            navController,
            onLaunchBackStack = { appNavController.popBackStack() },
            onLaunchStarsEditScreen = {
                appNavController.navigate(
                    Destination.StarsEditProfileScreen()
                )
            },
            onFriendClick = { userID ->
                appNavController.navigate(
                    Destination.PublicProfileScreen(
                        userID.toString()
                    )
                )
            },
            onLaunchFromNotificationScreen = { notification ->
                when (notification.type) {
                    "star" -> {
                        // Both "star" and "selfie" open StarsScreen with the notification id,
                        // "friend" opens a public profile, and "quiz" ignores the id; the when has
                        // no else branch, so any other type string does nothing.
                        appNavController.navigate(
                            Destination.StarsScreen(
                                notification.id.toString()
                            )
                        )
                    }

                    "friend" -> {
                        appNavController.navigate(
                            Destination.PublicProfileScreen(
                                notification.id.toString()
                            )
                        )
                    }

                    "selfie" -> {
                        appNavController.navigate(
                            Destination.StarsScreen(
                                notification.id.toString()
                            )
                        )
                    }

                    "quiz" -> {
                        appNavController.navigate(Destination.StarsQuizScreen())
                    }
                }
            }
        )
    } else {
        // Shown while no user is logged in; the code-entry screen and back navigation also use the
        // app-level controller.
        StarsOnboardingContent(
            viewModel,
            navController,
            onLaunchStarsEnterCodeScreen = {
                appNavController.navigate(
                    Destination.StarsEnterCodeScreen()
                )
            },
            onLaunchBackStack = { appNavController.popBackStack() }
        )
    }
}

@Composable
fun StarsOnboardingContent(
    viewModel: StarsOnboardingViewModel,
    navController: NavController,
    onLaunchStarsEnterCodeScreen: () -> Unit,
    onLaunchBackStack: () -> Unit,
) {
    val typography = LocalExtendedTypography.current
    val isDataSending by viewModel.isDataSending.collectAsState()
    val registrationResult by viewModel.registrationDataResult.collectAsState()

    // rememberSaveable keeps the loading flag across configuration changes, while showError uses
    // plain remember and resets when the activity is recreated.
    val isLoading =
        rememberSaveable {
            mutableStateOf(false)
        }
    val showError = remember { mutableStateOf(false) }

    // Runs during composition and is guarded by isDataSending. Success and Error both call
    // resetDataSending, so the next recomposition skips this block and the navigation or error
    // handling happens once per request. Loading leaves the flag set so the later result is still
    // handled.
    if (isDataSending) {
        when (val state = registrationResult) {
            is ApiResult.Loading -> {
                isLoading.value = true
            }

            is ApiResult.Success -> {
                isLoading.value = false
                val response = state.result

                // On success the code-entry screen opens and resetData is called. Otherwise the
                // server message goes into dataError, which LoginViaEmail shows in red above the
                // button.
                if (response.success) {
                    onLaunchStarsEnterCodeScreen()
                    viewModel.resetData()
                } else {
                    viewModel.setDataError(response.message)
                }

                viewModel.resetDataSending()

            }

            is ApiResult.Error -> {
                isLoading.value = false
                showError.value = true

                viewModel.resetDataSending()
            }
        }
    }

    if (isLoading.value) {
        // This block is only entered while isLoading is true, so the remembered state starts as
        // true. When isLoading turns false the block leaves composition and the dialog goes away
        // with it.
        val isLoadingRegister = remember {
            mutableStateOf(isLoading.value)
        }

        LoadingDialog(isLoading = isLoadingRegister)
    }

    // The bottom bar gets the nested navController, while the screen's own close and forward
    // actions use the app-level controller.
    Scaffold(
        bottomBar = {
            BottomStarNavigationBar(navController)

        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .imePadding()
                .background(jalvelixColors.lightGray)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {
            TopWelcomeMessage(typography, onLaunchBackStack)

            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))


            LoginViaSocialNetworks(viewModel)

            LoginViaEmail(
                viewModel = viewModel,
                onEnterClick = { email ->
                    viewModel.setEmail(email)

                    onLaunchStarsEnterCodeScreen()
                },
            )
        }
    }

    if (showError.value) {
        // Same pattern as the loading dialog: the remembered state starts true. Retry sets
        // showError to false, which removes ErrorDialog from composition.
        val error = remember { mutableStateOf(showError.value) }
        ErrorDialog(
            onClickRefreshButton = {
                viewModel.sendRegistrationCode()
                showError.value = false
            },
            isDialogVisible = error
        )
    }
}

/**
 * The view model owns the form state. Every keystroke goes to setEmail or setEnteredNameText, and
 * the fields show the email, name and error strings read back from the view model's flows. The
 * button only calls sendRegistrationData; StarsOnboardingContent reacts to the result.
 */
@Composable
private fun LoginViaEmail(
    viewModel: StarsOnboardingViewModel,
    onEnterClick: (String) -> Unit
) {
    val typography = LocalExtendedTypography.current
    val context = LocalContext.current
    val email by viewModel.email.collectAsState()
    val name by viewModel.name.collectAsState()
    val emailError by viewModel.emailError.collectAsState()
    val nameError by viewModel.nameError.collectAsState()
    val dataError by viewModel.dataError.collectAsState()

    WhiteContentBoxSmallTopPadding {
        Spacer(Modifier.height(JalvelixTheme.dimens.size24))

        InputTextField(
            placeHolder = "Адрес электронной почты",
            enteredText = { text ->
                viewModel.setEmail(text)
            },
            text = email,
            errorText = emailError
        )

        Spacer(Modifier.height(JalvelixTheme.dimens.size16))

        InputTextField(
            placeHolder = "Ник в приложении",
            enteredText = { text ->
                viewModel.setEnteredNameText(text)
            },
            text = name,
            errorText = nameError
        )

        Spacer(Modifier.height(JalvelixTheme.dimens.size24))
        // An empty dataError means there is no message; a non-empty one comes from setDataError
        // after an unsuccessful server response.
        if (dataError.isNotEmpty()) {
            Spacer(Modifier.height(JalvelixTheme.dimens.size16))
            Text(
                text = dataError,
                modifier = Modifier.fillMaxWidth(),
                color = jalvelixColors.red,
                textAlign = TextAlign.Center,
                style = typography.heliosBold18
            )

            Spacer(Modifier.height(JalvelixTheme.dimens.size16))
        }


        Button(
            onClick = {
                viewModel.sendRegistrationData()
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(JalvelixTheme.dimens.size48)
                .border(
                    width = JalvelixTheme.dimens.size1,
                    color = jalvelixColors.lightGray3, shape = RoundedCornerShape(
                        JalvelixTheme.dimens.size8
                    )
                ),
            colors = ButtonDefaults.buttonColors(
                containerColor = jalvelixColors.white,
                contentColor = jalvelixColors.darkGray2,
            )
        ) {
            Text(
                "ВОЙТИ",
                color = jalvelixColors.darkGray2,
                style = typography.bastion18,
            )
        }

        Spacer(Modifier.height(JalvelixTheme.dimens.size24))
        Text(
            text = "Нажимая кнопку «Войти» вы соглашаетесь c",
            modifier = Modifier.fillMaxWidth(),
            color = jalvelixColors.darkGray2,
            textAlign = TextAlign.Center,
            lineHeight = JalvelixTheme.dimens.fontSize18,
            style = typography.heliosRegular14
        )

        // A click stores the link in this state. On the next composition OpenBrowser is called
        // with it and the state is cleared to null, so the browser opens once per click and not on
        // every later recomposition.
        var urlToOpen by remember { mutableStateOf<String?>(null) }

        urlToOpen?.let { url ->
            OpenBrowser(url)
            urlToOpen = null
        }
        Text(
            text = "Политикой обработки персональных данных",
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    urlToOpen = "https://victory.example/privacy-policy/"
                }
                .padding(top = JalvelixTheme.dimens.size6),
            color = jalvelixColors.darkGray2,
            textAlign = TextAlign.Center,
            lineHeight = JalvelixTheme.dimens.fontSize18,
            style = typography.heliosBold14
        )

        Spacer(Modifier.height(JalvelixTheme.dimens.size48))
    }
}

/**
 * Header card with rounded bottom corners; the title sits at the bottom centre and the close
 * button calls onLaunchBackStack, which pops the app-level back stack.
 */
@Composable
private fun TopWelcomeMessage(
    typography: ExtendedTypography,
    onLaunchBackStack: () -> Unit
) {
    Box(
        modifier = Modifier
            .height(JalvelixTheme.dimens.size176)
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    bottomEnd = JalvelixTheme.dimens.size16, bottomStart = JalvelixTheme.dimens.size16
                )
            )
            .background(jalvelixColors.white),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = "ДОБРО\nПОЖАЛОВАТЬ!",
            modifier = Modifier
                .padding(bottom = JalvelixTheme.dimens.size16)
                .align(Alignment.BottomCenter),
            color = jalvelixColors.red,
            textAlign = TextAlign.Center,
            lineHeight = JalvelixTheme.dimens.fontSize40,
            style = typography.bastion40
        )

        SquareGrayButton(
            iconDrawable = R.drawable.ic_close,
            arrangement = Arrangement.End,
            onClick = { onLaunchBackStack() }
        )
    }
}

/**
 * Sign-in block built on the VK ID OneTap widget, with Mail and OK offered as extra OAuth options.
 * On success the token's user ID is converted with toInt and passed to authVK, and the user's name
 * and photo are written to the debug log.
 */
@Composable
private fun LoginViaSocialNetworks(viewModel: StarsOnboardingViewModel) {
    val typography = LocalExtendedTypography.current
    // These values are not remembered, so a new verifier, challenge and UUID state are made on
    // every recomposition of this function.
    val codeVerifier = generateCodeVerifier()
    val codeChallenge = generateCodeChallenge(codeVerifier)
    val state = UUID.randomUUID().toString()

    WhiteContentBoxSmallTopPadding {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = "ВОЙТИ ЧЕРЕЗ",
                modifier = Modifier
                    .fillMaxWidth(),
                color = jalvelixColors.darkGray,
                textAlign = TextAlign.Center,
                style = typography.bastion20
            )

            Spacer(Modifier.height(JalvelixTheme.dimens.size24))

            //VK/OK/Mail
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size8)
            ) {
                // VK/OK/Mail
                val auth = setOf(
                    OneTapOAuth.MAIL,
                    OneTapOAuth.OK,
                )
                OneTap(
                    onAuth = { oAuth, accessToken ->
                        viewModel.authVK(accessToken.userID.toInt())
                        Log.d(
                            "MyLog",
                            "first name = ${accessToken.userData.firstName}, last name = ${accessToken.userData.lastName}, photo = ${accessToken.userData.photo100}"
                        )

                        // TODO Нужно ли?
                        accessToken.userData.firstName
                    },
                    signInOAuths = auth,
                    signInAnonymously = true,
                    scenario = OneTapTitleScenario.SignIn
                )
            }
        }
    }
}

/**
 * The length is drawn from nextInt(43, 129), whose upper bound is exclusive, so it is 43 to 128
 * characters. Each character is drawn independently from a 64-symbol alphabet (26 lowercase, 26
 * uppercase, 10 digits, underscore, hyphen) using SecureRandom wrapped as a Kotlin Random. For
 * example, a drawn length of 43 gives a 43-character string.
 */
fun generateCodeVerifier(): String {
    val random = SecureRandom().asKotlinRandom()
    val length = random.nextInt(43, 129)

    val allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_-"
    return (1..length)
        .map { allowedChars.random(random) }
        .joinToString("")
}

/**
 * The verifier uses only ASCII characters, so its ISO_8859_1 bytes match its characters one to
 * one. The SHA-256 digest is always 32 bytes, and URL-safe Base64 without padding or line breaks
 * turns it into 43 characters (32 × 4 / 3 ≈ 42.7, rounded up, with no trailing '=').
 */
fun generateCodeChallenge(codeVerifier: String): String {
    val bytes = MessageDigest.getInstance("SHA-256")
        .digest(codeVerifier.toByteArray(Charset.forName("ISO_8859_1")))
    return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
}
