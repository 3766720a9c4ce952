/*
 * Builds the profile screen in Compose. StarsProfileContent collects state flows from
 * StarsOnboardingViewModel and stacks the header, rating, activity, stars, invite, friends and
 * logout modules in one scrolling column. That column is wrapped in a bottom sheet that holds
 * NotificationScreen. TopModule draws the header from the same view model and passes its button
 * taps back through lambdas; its notification button opens the sheet that StarsProfileContent
 * owns. Navigation happens outside this file, through the caller's lambdas and the NavController
 * given to BottomStarNavigationBar.
 */
package com.jalvelix.anniversary.ui.screens.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.navigation.NavController
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.NotificationItem
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.components.SquareWhiteButton
import com.jalvelix.anniversary.ui.dialogs.LogOutDialog
import com.jalvelix.anniversary.ui.navigation.BottomStarNavigationBar
import com.jalvelix.anniversary.ui.screens.notifications.NotificationScreen
import com.jalvelix.anniversary.ui.screens.onboarding.StarsOnboardingViewModel
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.shareLink
import kotlinx.coroutines.launch

/**
 * Turns taps into calls to the caller's lambdas. It acts directly only to open or hide the sheet,
 * to call viewModel.logoutUser, and to share the invite through shareLink.
 */
@Composable
fun StarsProfileContent(
    viewModel: StarsOnboardingViewModel,
    navController: NavController,
    onLaunchBackStack: () -> Unit,
    onLaunchStarsEditScreen: () -> Unit,
    onFriendClick: (id: Int) -> Unit,
    onLaunchFromNotificationScreen: (notification: NotificationItem) -> Unit
) {
    val typography = LocalExtendedTypography.current
    val context = LocalContext.current
    // Saveable, so an open logout dialog survives configuration changes. The dialog hides itself
    // on cancel without telling this screen, so each tap on ВЫЙТИ keys a fresh one.
    var logOutTaps by rememberSaveable { mutableIntStateOf(0) }
    // Delegated with by, so each read of userId below, including the one inside the invite lambda,
    // gets the state's current value at that moment.
    val userId by viewModel.userId.collectAsState()
    // Kept as State objects and read through .value in the if checks below, so a change in either
    // list recomposes this function and adds or drops its module.
    val activities = viewModel.starsActivities.collectAsState()
    val stars = viewModel.extractedStars.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // Starts hidden, and because half expansion is skipped, show() moves the sheet straight to
    // fully expanded.
    val modalSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // Keyed on Unit, so the three loads run once when the screen enters composition, one after
    // another in this coroutine, and not again on recomposition.
    LaunchedEffect(Unit) {
        viewModel.getUserData()
        viewModel.fetchFriendList()
        viewModel.fetchFriendRequestsList()
    }
    // At zero, the starting value, no dialog is composed at all.
    if (logOutTaps > 0) {
        // Going from key 1 to key 2 discards the first dialog's remembered state, so a dialog that
        // hid itself on cancel comes back shown on the next tap.
        key(logOutTaps) {
            LogOutDialog(
                onClickLogOutButton = {
                    viewModel.logoutUser()
                }
            )
        }
    }
    // With gestures off, the sheet cannot be dragged shut; the two callbacks passed to
    // NotificationScreen hide it from code. Because launch returns at once,
    // onLaunchFromNotificationScreen runs while the sheet is still animating closed.
    ModalBottomSheetLayout(
        sheetContent = {
            NotificationScreen(
                { coroutineScope.launch { modalSheetState.hide() } },
                onClickNotificationItem = { notification ->
                    coroutineScope.launch { modalSheetState.hide() }
                    onLaunchFromNotificationScreen(notification)
                }
            )
        },
        sheetState = modalSheetState,
        sheetGesturesEnabled = false,
        sheetShape = RoundedCornerShape(topStart = JalvelixTheme.dimens.size20, topEnd = JalvelixTheme.dimens.size20),
        sheetBackgroundColor = jalvelixColors.white

    ) {
        // The Scaffold's content padding is applied before the background and the scroll, which
        // keeps the column clear of the bottom navigation bar.
        Scaffold(
            bottomBar = {
                BottomStarNavigationBar(
                    navController = navController,
                )
            }
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .background(jalvelixColors.lightGray)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Gets a lambda that shows the sheet from this scope, since the sheet state lives
                // here and TopModule has no other way to reach it.
                TopModule(
                    viewModel = viewModel,
                    typography = typography,
                    onLaunchBackStack = onLaunchBackStack,
                    onLaunchStarsEditScreen = onLaunchStarsEditScreen,
                    onLaunchNotificationScreen = { coroutineScope.launch { modalSheetState.show() } }
                )
                Spacer(Modifier.height(JalvelixTheme.dimens.size8))
                RatingsModule(viewModel)
                Spacer(Modifier.height(JalvelixTheme.dimens.size8))
                // Each optional module carries its own trailing spacer, so an empty list removes
                // both and the gaps between modules stay single. isNullOrEmpty also treats a null
                // activity list as empty.
                if (!activities.value.isNullOrEmpty()) {
                    ActivityModule(viewModel)
                    Spacer(Modifier.height(JalvelixTheme.dimens.size8))
                }
                if (stars.value.isNotEmpty()) {
                    ExtractedStarsModule(viewModel)
                    Spacer(Modifier.height(JalvelixTheme.dimens.size8))
                }
                InviteFriendsModule(
                    viewModel
                )
                Spacer(Modifier.height(JalvelixTheme.dimens.size8))
                // The invite text is built when the tap happens, with the current userId embedded,
                // and is then handed to shareLink together with the local context.
                FriendsModule(
                    viewModel,
                    onInviteClick = {
                        val inviteMessage =
                            "Приглашаю тебя в квест «Вечные Звёзды» https://quest.example/stars/?target=invite&id=$userId"
                        shareLink(context, inviteMessage)
                    },
                    onFriendClick = onFriendClick
                )
                // Unlike the other modules, this one has no spacer before it, so it follows
                // FriendsModule directly.
                LogOutModule(
                    onExitButtonClick = {
                        logOutTaps++
                    }
                )
                // Leaves space after the last module, inside the scrolling area.
                Spacer(Modifier.height(JalvelixTheme.dimens.size40))
            }
        }
    }
}

/**
 * Draws the header card with the photo, name and email, then a row of back, edit and notification
 * buttons. Both are emitted straight into the caller's layout, so in StarsProfileContent's Column
 * the button row lies below the header card. The three flows are read here, so their changes
 * recompose this function.
 */
@Composable
fun TopModule(
    viewModel: StarsOnboardingViewModel,
    typography: ExtendedTypography,
    onLaunchBackStack: () -> Unit,
    onLaunchStarsEditScreen: () -> Unit,
    onLaunchNotificationScreen: () -> Unit
) {
    val name = viewModel.name.collectAsState()
    val email = viewModel.email.collectAsState()
    val userPhoto = viewModel.userPhoto.collectAsState()
    // Clipping before the background is applied is what rounds only the bottom corners of the
    // white card.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    bottomEnd = JalvelixTheme.dimens.size16,
                    bottomStart = JalvelixTheme.dimens.size16
                )
            )
            .background(jalvelixColors.white),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .padding(top = JalvelixTheme.dimens.size80, bottom = JalvelixTheme.dimens.size16)
                .align(Alignment.BottomStart),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Spacer(Modifier.width(JalvelixTheme.dimens.size16))
            // The placeholder is used when the photo pair or its second element is null, or prints
            // as an empty string. Otherwise the same text is passed to ImageWithPreloader as the URL.
            if ((userPhoto.value?.second)?.toString().isNullOrEmpty()) {
                Image(
                    imageVector = ImageVector.vectorResource(
                        id = R.drawable.ic_user_placeholder
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .size(JalvelixTheme.dimens.size120)
                        .clip(CircleShape)
                )
            } else {
                ImageWithPreloader(
                    imageUrl = (userPhoto.value?.second).toString(),
                    modifier = Modifier
                        .size(JalvelixTheme.dimens.size120)
                        .clip(CircleShape)
                )
            }

            Spacer(Modifier.width(JalvelixTheme.dimens.size16))
            Column(
                modifier = Modifier
                    .clickable {
                        onLaunchStarsEditScreen()
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = name.value,
                    color = jalvelixColors.red,
                    lineHeight = JalvelixTheme.dimens.fontSize24,
                    style = typography.bastion24
                )
                Spacer(Modifier.height(JalvelixTheme.dimens.size8))
                Text(
                    text = email.value,
                    color = jalvelixColors.darkGray,
                    lineHeight = JalvelixTheme.dimens.fontSize18,
                    style = typography.heliosRegular14
                )
            }
        }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(JalvelixTheme.dimens.size16),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        SquareWhiteButton(
            iconDrawable = R.drawable.ic_arrow_back,
            Arrangement.Start,
            onClick = {
                onLaunchBackStack()
            }
        )
        // The weighted spacer takes all the leftover width and pushes the edit and notification
        // buttons to the right edge.
        Spacer(Modifier.weight(1f))
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // End padding separates the edit button from the notification button beside it.
            SquareWhiteButton(
                iconDrawable = R.drawable.ic_edit,
                Arrangement.End,
                modifier = Modifier.padding(end = JalvelixTheme.dimens.size16),
                onClick = {
                    onLaunchStarsEditScreen()
                }
            )
            // Calls the lambda from StarsProfileContent, which launches show() on the sheet held
            // there.
            SquareWhiteButton(
                iconDrawable = R.drawable.ic_notificate,
                Arrangement.End,
                onClick = {
                    onLaunchNotificationScreen()
                }
            )
        }
    }
}
