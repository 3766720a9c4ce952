/*
 * Builds a rating screen in Jetpack Compose, along with two small reusable pieces: a card that
 * links the account to a chat bot and a square outlined button. StarsRatingScreen turns navigation
 * targets into lambdas. StarsRatingContent collects the view model's state flows and passes them
 * down to the header, the page body and the bottom bar, while user actions travel back up through
 * those lambdas. Ratings and user data are requested when the content enters composition, and the
 * category is reset when it leaves. The page sits inside a modal bottom sheet that code opens
 * through a shared coroutine scope and sheet state.
 */
package com.jalvelix.anniversary.ui.screens.rating

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.NotificationItem
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.components.RoundProgressBar
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.NoRippleInteractionSource
import com.jalvelix.anniversary.ui.utils.OpenBrowser
import com.jalvelix.anniversary.ui.utils.topbar.rememberToolbarScrollBehavior

@Composable
fun StarsRatingScreen(
    viewModel: StarsRatingViewModel, navController: NavController,
) {
    // Every navigation lambda here uses the navigator from the composition local. The
    // navController parameter is only passed through and ends up in the bottom bar.
    val currentNavController = LocalNavController.current
    // Destinations take the id as a string, so an id of 42 becomes "42".
    val onLaunchPublicUserProfile: (Int) -> Unit = { userId ->
        currentNavController.navigate(Destination.PublicProfileScreen(userId.toString()))
    }
    StarsRatingContent(
        viewModel,
        navController,
        onLaunchPublicUserProfile = onLaunchPublicUserProfile,
        onLaunchBackStack = { currentNavController.popBackStack() },
        onLaunchStarsEditScreen = {
            currentNavController.navigate(Destination.StarsEditProfileScreen())
        },
        onLaunchFromNotificationScreen = {
            when (it.type) {
                "friend" -> {
                    currentNavController.navigate(Destination.PublicProfileScreen(it.id.toString()))
                }
                "selfie" -> {
                    currentNavController.navigate(Destination.StarsScreen(it.id.toString()))
                }
                "quiz" -> {
                    currentNavController.navigate(Destination.StarsQuizScreen())
                }
                "star" -> {
                    currentNavController.navigate(Destination.StarsScreen(it.id.toString()))
                }
            }
        }

    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StarsRatingContent(
    viewModel: StarsRatingViewModel, navController: NavController,
    onLaunchPublicUserProfile: (userId: Int) -> Unit,
    onLaunchBackStack: () -> Unit,
    onLaunchStarsEditScreen: () -> Unit,
    onLaunchFromNotificationScreen: (NotificationItem) -> Unit
) {
    val TAG = "MyLog"
    val typography = LocalExtendedTypography.current
    // Each flow is collected as Compose state, so any new emission recomposes this function. The
    // State holders themselves are passed down rather than their values, so the children read the
    // current value when they draw.
    val isLoading = viewModel.isLoading.collectAsState()
    val toolbarScrollBehaviour = rememberToolbarScrollBehavior()
    val currentCategory = viewModel.currentCategory.collectAsState()
    val currentFilter = viewModel.currentFilter.collectAsState()
    val userRating = viewModel.userRating.collectAsState()
    val userListRating = viewModel.userListRating.collectAsState()
    val userFriendRating = viewModel.userFriendRating.collectAsState()
    val userFriendListRating = viewModel.userFriendListRating.collectAsState()
    val city = viewModel.city.collectAsState()
    val scope = rememberCoroutineScope()
    // The sheet starts hidden, and skipHalfExpanded means it only moves between hidden and fully
    // expanded.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Runs on every recomposition, not only when the loading flag changes.
    Log.d(TAG, "isLoading = " + isLoading.value)

    // Three category labels, passed to the page content together with currentCategory.
    val categories =
        listOf("ВЕЧНЫЕ ЗВЁЗДЫ",
            "ЭРУДИТ",
            "ПРИГЛАСИ ДРУЗЕЙ",
        )

    // The "my city" filter is only offered when the user has a city set
    val filters = if (city.value.isNotEmpty()) listOf(0 to "Сегодня",1 to "Мой город",2 to "Общий рейтинг")
    else listOf(0 to "Сегодня", 2 to "Общий рейтинг")

    // The Unit key makes this run once each time the content enters composition, not on
    // recompositions. getRatings is called before getUserData.
    LaunchedEffect(Unit) {
        viewModel.getRatings()
        viewModel.getUserData()
    }

    // Resets the rating category whenever this content leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.resetCategory()
        }
    }

    // Only the top two corners are rounded, which fits a sheet that rises from the bottom edge.
    val radiusType = RoundedCornerShape(
        topStart = JalvelixTheme.dimens.size20, topEnd = JalvelixTheme.dimens.size20
    )

    // With sheetGesturesEnabled set to false the user cannot drag the sheet open or closed. It
    // moves only when the header or the sheet content drives modalSheetState through the shared
    // scope.
    ModalBottomSheetLayout(
        sheetContent = {
            StarsRatingSheetContent(scope, modalSheetState, onLaunchFromNotificationScreen)
        },
        sheetShape = radiusType,
        sheetState = modalSheetState,
        sheetGesturesEnabled = false,
        sheetBackgroundColor = jalvelixColors.white,
    ) {
        // The nested scroll connection lets scrolling in the page collapse or expand the toolbar
        // created by rememberToolbarScrollBehavior.
        Scaffold(
            modifier = Modifier
                .nestedScroll(toolbarScrollBehaviour.nestedScrollConnection),
            topBar = {
                StarsRatingHeader(
                    toolbarScrollBehaviour, onLaunchBackStack, scope,
                    modalSheetState,
                )
            },
            bottomBar = {
                StarsRatingBottomBar(navController)
            },
            content = {
                StarsRatingPageContent(
                    it,
                    viewModel,
                    categories,
                    filters,
                    currentFilter,
                    typography,
                    currentCategory,
                    userRating,
                    userFriendRating,
                    userFriendListRating,
                    onLaunchPublicUserProfile,
                    userListRating
                )
            }
        )
        // This box is declared after the Scaffold in the same content slot, so it draws on top of
        // the page while loading. The spinner is centred by its own align, whatever
        // contentAlignment the box has.
        if (isLoading.value) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                RoundProgressBar(
                    modifier = Modifier
                        .align(Alignment.Center),
                )
            }
        }
    }

}

/**
 * Shown only while isSendToBot is false. After the button sets the sending state in the view
 * model, the card disappears on the next emission of that flow.
 */
@Composable
fun BotButton(viewModel: StarsRatingViewModel) {
    val isSendToBot = viewModel.isSendToBot.collectAsState()
    val typography = LocalExtendedTypography.current
    val context = LocalContext.current
    val token = viewModel.token.collectAsState()
    // Holds a pending URL that the click handler cannot open itself, because OpenBrowser is
    // composable and can only be called during composition.
    var urlToOpen by remember { mutableStateOf<String?>(null) }

    // When a URL is pending, the next composition composes OpenBrowser with it and then clears the
    // field. Later recompositions then skip this block until another click.
    urlToOpen?.let {
        OpenBrowser(it)
        urlToOpen = null
    }

    if (!isSendToBot.value) {
        Box(
            modifier = Modifier
                .padding(horizontal = JalvelixTheme.dimens.size16)
                .fillMaxWidth()
                .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
                .border(
                    JalvelixTheme.dimens.size1,
                    jalvelixColors.lightGray3,
                    RoundedCornerShape(JalvelixTheme.dimens.size16),
                )
                .background(jalvelixColors.lightGray)
                .padding(JalvelixTheme.dimens.size16),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Draws five overlapping stars. Each star is shifted by 10.dp times its index, so
                // star 1 sits at 10.dp and star 5 at 50.dp. The box is shifted by -40.dp, which
                // places the stars from -30.dp to 10.dp relative to the column.
                Box(
                    modifier = Modifier
                        .offset(x = -40.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    (1..5).forEach {
                        Image(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_red_star_with_border),
                            contentDescription = "",
                            modifier = Modifier
                                .offset(x = 10.dp * it)
                                .size(JalvelixTheme.dimens.size20)
                        )
                    }
                }
                Spacer(Modifier.height(JalvelixTheme.dimens.size20))
                NavigationButtonWithoutHorizontalPaddings(
                    name = "Включить Учёт Баллов из чат-бота".uppercase(),
                    backgroundColor = jalvelixColors.white,
                    onLaunchCallback = {
                        urlToOpen = "https://bot.example/token?t=${token.value}"
                        viewModel.setSendingStateToBot()

                    }
                )
                Spacer(Modifier.height(JalvelixTheme.dimens.size20))
                Text(
                    text = "Нажмите для учета баллов из чат-бота в вашем основном рейтинге",
                    color = jalvelixColors.darkGray,
                    lineHeight = JalvelixTheme.dimens.fontSize18,
                    textAlign = TextAlign.Center,
                    style = typography.heliosRegular14
                )
            }
        }
    }
}

/**
 * A square button with a red outline, a transparent background, no elevation, no ripple and no
 * content. Its appearance relies entirely on the border.
 */
@Composable
fun NotificationButton(onButtonClick: () -> Unit) {
    // Held with rememberSaveable, so the flag survives configuration changes and process
    // recreation.
    val isClickToGetRating = rememberSaveable { mutableStateOf(false) }
    Button(
        onClick = {
            onButtonClick()
            isClickToGetRating.value = !isClickToGetRating.value
        },
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
        ),
        modifier = Modifier
            .height(JalvelixTheme.dimens.size40)
            .border(JalvelixTheme.dimens.size1, jalvelixColors.red, RoundedCornerShape(JalvelixTheme.dimens.size12))
            .aspectRatio(1f)
            .padding(JalvelixTheme.dimens.size0),
        interactionSource = remember { NoRippleInteractionSource() },
        contentPadding = PaddingValues(JalvelixTheme.dimens.size0),
        elevation = ButtonDefaults.elevation(
            0.dp,
        ),
    ) {
    }
}
