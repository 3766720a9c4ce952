/*
 * Shows another user's public profile and lets the viewer act on a friendship with them.
 * PublicUserProfileScreen turns navigation into two callbacks and passes them to
 * PublicUserProfileContent. That function gets the Hilt view model, loads the user data once and
 * wraps the page in a modal bottom sheet. Every section composable below takes the same view model
 * and collects the flows it needs, so a change in the view model recomposes only the sections that
 * read it. The friend button in the header opens the sheet, and the back stack is popped once the
 * view model reports a finished deletion.
 */
package com.jalvelix.anniversary.ui.screens.publicUserProfile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel

import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.components.SquareWhiteButton
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.components.NavigationButtonWithIcon
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.components.WhiteContentBoxSmallTopPadding
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.screens.profile.ActivityItem
import com.jalvelix.anniversary.ui.screens.profile.ExtractedStarItem
import com.jalvelix.anniversary.ui.screens.profile.RatingItem
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

import kotlinx.coroutines.launch

/**
 * Reads the NavController from the composition local and maps the two screen actions onto it: back
 * pops the stack, and the stars action navigates to a new StarsEditProfileScreen destination.
 */
@Composable
fun PublicUserProfileScreen(userId: String) {
    val navController = LocalNavController.current
    PublicUserProfileContent(
        userId = userId,
        onLaunchBackStack = { navController.popBackStack() },
        onLaunchStarsEditScreen = { navController.navigate(Destination.StarsEditProfileScreen()) }
    )
}

/**
 * Hosts the whole screen. A bottom sheet wraps a Scaffold whose LazyColumn holds the header,
 * ratings, activity and, when there are any, extracted stars.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PublicUserProfileContent(
    userId: String,
    onLaunchBackStack: () -> Unit,
    onLaunchStarsEditScreen: () -> Unit,
) {
    // hiltViewModel ties the instance to the current ViewModelStoreOwner, so recomposition returns
    // the same object. Every section below gets this object, so all of them read one shared state.
    val viewModel: PublicUserProfileViewModel = hiltViewModel()

    // Получаем типографию
    val typography = LocalExtendedTypography.current

    // The scope follows this composable's lifetime. It is needed because the sheet's show() is a
    // suspend function. The same scope is also passed into the sheet content.
    val coroutineScope = rememberCoroutineScope()

    // These three stay as State objects rather than delegated values. That lets them be handed to
    // the sheet content, which reads the current value each time it composes.
    val name = viewModel.name.collectAsState()
    val email = viewModel.email.collectAsState()

    val userPhoto = viewModel.userPhoto.collectAsState()

    val friendshipStatus by viewModel.friendshipStatus.collectAsState()

    val deleteStatus by viewModel.deleteStatus.collectAsState()

    // Keyed on Unit, so the load starts once each time this function enters composition and not on
    // later recompositions.
    LaunchedEffect(key1 = Unit) {
        viewModel.getUserData()
    }

    // Keyed on deleteStatus, so the effect restarts whenever the value changes. Only a change to
    // true pops the back stack. For example, false to true navigates back once, while a value that
    // stays false does nothing.
    LaunchedEffect(key1 = deleteStatus) {
        if (deleteStatus) onLaunchBackStack()
    }

    // Delegated, because its value decides whether the last list item is emitted at all.
    val extractedStars by viewModel.extractedStars.collectAsState()

    // Плашка диалогового окна
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // Реализация диалогового меню
    ModalBottomSheetLayout(
        sheetContent = {
            PublicUserProfileSheetContent(
                coroutineScope, modalSheetState, userPhoto, typography, name, email, viewModel
            )(this)
        },
        sheetState = modalSheetState,
        sheetShape = RoundedCornerShape(
            topStart = JalvelixTheme.dimens.size20,
            topEnd = JalvelixTheme.dimens.size20
        ),
        sheetBackgroundColor = jalvelixColors.white
    ) {

        // Основное содержимое экрана
        Scaffold { paddingValues ->
            LazyColumn(
                modifier = Modifier.padding(paddingValues),
                verticalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size8)
            ) {
                item {
                    // The friend button's handler only opens the sheet. Which statuses can reach
                    // it is decided inside PublicUserTopModule.
                    PublicUserTopModule(
                        viewModel,
                        typography = typography,
                        onLaunchBackStack = onLaunchBackStack,
                        onLaunchStarsEditScreen = onLaunchStarsEditScreen,
                        onClickFriendButton = {
                            coroutineScope.launch {
                                // show() suspends while the sheet animates, which is why it runs
                                // in a launched coroutine. Because skipHalfExpanded is set, the
                                // sheet opens straight to fully expanded.
                                modalSheetState.show()
                            }
                        }
                    )
                }
                item {
                    PublicUserRatingsModule(viewModel = viewModel)
                }
                item {
                    ActivityModule(viewModel = viewModel)
                }
                // With an empty list no item is added, so no empty white box appears below the
                // activity section.
                if (extractedStars.isNotEmpty()) {
                    item {
                        ExtractedStarsModule(viewModel = viewModel)
                    }
                }
            }
        }
    }
}

/**
 * Header of the profile: the photo, name, email and friendship button, with a row of back and
 * notification buttons on top. It collects its own copies of the view model flows instead of
 * taking values from the parent.
 */
@Composable
fun PublicUserTopModule(
    viewModel: PublicUserProfileViewModel,
    typography: ExtendedTypography,
    onLaunchBackStack: () -> Unit,
    onLaunchStarsEditScreen: () -> Unit,
    onClickFriendButton: () -> Unit
) {
    val name by viewModel.name.collectAsState()
    val email by viewModel.email.collectAsState()
    val userPhoto by viewModel.userPhoto.collectAsState()
    val friendshipStatus by viewModel.friendshipStatus.collectAsState()

    // Maps the status string to the button label. For example, "invite_sent" gives "Запрос
    // отправлен". Any unknown value falls into else and gets the same label as "none".
    val buttonText: String = when(friendshipStatus) {
        "invite_sent" -> "Запрос отправлен"
        "friends" -> "Друзья"
        "user_rejected" -> "Запрос отклонен"
        "none" -> "Предложить дружбу"
        else -> "Предложить дружбу"
    }

    // The Box rounds only its bottom corners. Its two Rows are stacked, and the later one is drawn
    // over the earlier one.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    bottomStart = JalvelixTheme.dimens.size16,
                    bottomEnd = JalvelixTheme.dimens.size16
                )
            )
            .background(jalvelixColors.white)
    ) {
        // The 80 top padding keeps the photo and text below the overlaid button row. The Row is
        // aligned to the bottom start of the Box.
        Row(
            modifier = Modifier
                .padding(bottom = JalvelixTheme.dimens.size16, top = JalvelixTheme.dimens.size80)
                .align(Alignment.BottomStart)
        ) {
            Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size16))

            // Без фото показываем заглушку
            if (userPhoto?.second?.toString().isNullOrEmpty()) {
                // The placeholder is used when the photo pair is null, when its second element is
                // null, or when that element's string form is empty.
                Image(
                    ImageVector.vectorResource(id = R.drawable.ic_user_placeholder),
                    "",
                    Modifier
                        .size(JalvelixTheme.dimens.size120)
                        .clip(CircleShape)
                )
            } else {
                // Here the second element is non-null with a non-empty string, and that string is
                // what ImageWithPreloader receives.
                ImageWithPreloader(
                    userPhoto?.second.toString(),
                    modifier = Modifier
                        .size(JalvelixTheme.dimens.size120)
                        .clip(CircleShape)
                )
            }

            Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size16))

            Column(modifier = Modifier.clickable { }) {
                Text(
                    text = name,
                    color = jalvelixColors.red,
                    lineHeight = JalvelixTheme.dimens.fontSize24,
                    style = typography.bastion24
                )

                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))

                Text(
                    text = email,
                    color = jalvelixColors.darkGray,
                    lineHeight = JalvelixTheme.dimens.fontSize18,
                    style = typography.heliosRegular14
                )

                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))

                // Кнопка статуса дружбы
                if (friendshipStatus == "friends") {
                    // Friends get the icon button, and tapping it calls onClickFriendButton, which
                    // opens the bottom sheet.
                    NavigationButtonWithIcon(
                        buttonText.uppercase(),
                        R.drawable.ic_quiz_star_empty_red,
                        typography,
                        jalvelixColors.red
                    ) {
                        onClickFriendButton()
                    }
                } else {
                    // Every other status gets a plain button. It is gray for "invite_sent" and
                    // "user_rejected" and red otherwise, so "none" and unknown values are both
                    // red.
                    NavigationButtonWithoutHorizontalPaddings(
                        buttonText.uppercase(),
                        Modifier.padding(end = JalvelixTheme.dimens.size20),
                        if (friendshipStatus == "invite_sent" || friendshipStatus == "user_rejected") {
                            jalvelixColors.darkGray2
                        } else {
                            jalvelixColors.red
                        }
                    ) {
                        // Only the exact status "none" sends a proposal. Taps made in the other
                        // statuses, including unknown ones that show the propose label, do
                        // nothing.
                        if (friendshipStatus == "none") {
                            viewModel.proposeFriendship()
                        }
                    }
                }
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(JalvelixTheme.dimens.size16)
        ) {
            SquareWhiteButton(R.drawable.ic_arrow_back, Arrangement.Start) {
                onLaunchBackStack()
            }
            // The weighted spacer takes all the free width, which pushes the next button to the
            // end edge.
            Spacer(modifier = Modifier.weight(1f))
            Row {
                SquareWhiteButton(R.drawable.ic_notificate, Arrangement.End) {
                    onLaunchBackStack()
                }
            }
        }
    }
}


/**
 * Titled card holding a horizontal list of the user's ratings, one RatingItem for each entry.
 */
@Composable
fun PublicUserRatingsModule(viewModel: PublicUserProfileViewModel) {
    val typography = LocalExtendedTypography.current
    val ratings by viewModel.ratings.collectAsState()

    WhiteContentBoxSmallTopPadding {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = "РЕЙТИНГИ",
            color = jalvelixColors.darkGray,
            style = typography.bastion20,
            textAlign = TextAlign.Start
        )

        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size24))

        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size8)
        ) {
            // items keys nothing here, so entries are identified by position. An empty list leaves
            // only the title and spacer.
            items(ratings) { rating ->
                RatingItem(typography, rating)
            }
        }
    }
}

/**
 * Titled card with a horizontal list of the user's activities, drawn with the profile screen's
 * ActivityItem.
 */
@Composable
fun ActivityModule(viewModel: PublicUserProfileViewModel) {
    val typography = LocalExtendedTypography.current
    val activities by viewModel.starsActivities.collectAsState()

    WhiteContentBoxSmallTopPadding {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = "АКТИВНОСТЬ",
            color = jalvelixColors.darkGray,
            style = typography.bastion20,
            textAlign = TextAlign.Start
        )

        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size24))

        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size8)
        ) {
            // The activity flow can hold null, and null is treated as an empty list, so the card
            // still shows with just its title.
            val activitiesList = activities ?: emptyList()
            items(activitiesList) { activity ->
                ActivityItem(typography, activity)
            }
        }
    }
}

/**
 * Titled card for extracted stars. The parent emits it only when the list is not empty, but this
 * function collects the flow again itself.
 */
@Composable
fun ExtractedStarsModule(viewModel: PublicUserProfileViewModel) {
    val typography = LocalExtendedTypography.current
    val stars by viewModel.extractedStars.collectAsState()

    WhiteContentBoxSmallTopPadding {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = "ДОБЫТЫЕ ЗВЁЗДЫ",
            color = jalvelixColors.darkGray,
            style = typography.bastion20,
            textAlign = TextAlign.Start
        )

        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size24))

        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size8)
        ) {
            // Each star is rendered by the profile screen's ExtractedStarItem, with the shared
            // typography passed in.
            items(stars) { star ->
                ExtractedStarItem(typography, star)
            }
        }
    }
}
