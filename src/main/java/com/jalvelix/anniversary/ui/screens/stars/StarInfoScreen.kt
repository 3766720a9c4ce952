/*
 * Renders the detail screen for one star from StateFlows on StarsViewModel. The screen is a
 * scrolling column with a header, an image, user avatars, chips, share and plan buttons, a
 * description and a parameter grid, plus action buttons pinned to the bottom. StarInfoScreen,
 * StarInfoTopComponent and StarInfoComponent each collect viewModel.starInfo themselves, so all
 * three recompose from the same state. The buttons shown depend on login state, on the type string
 * ("s", "g" or "b"), and on the completed, canReceiveScores, answerStatus and selfieStatus fields.
 * Buttons either call view-model methods or hand off to the caller's navigation callbacks.
 */
package com.jalvelix.anniversary.ui.screens.stars

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.StarParameter
import com.jalvelix.anniversary.ui.components.FullWidthImageWithAspectRatio
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.helpers.htmlHandler.HtmlBlock
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.getStarIconByTypeString
import com.jalvelix.anniversary.ui.utils.shareLink

/**
 * Top-level entry of the screen; the caller supplies navigation for making a selfie, closing,
 * onboarding and opening a public profile by user id.
 */
@Composable
fun StarInfoScreen(
    viewModel: StarsViewModel,
    onMakeSelfie: () -> Unit,
    onClickClose: () -> Unit,
    onClickLaunchOnboardingScreen: () -> Unit,
    onLaunchPublicUserProfile: (Int) -> Unit,
) {
    // Collected with collectAsState, so any new value from the view model recomposes this function
    // and re-chooses the bottom buttons below.
    val starInfo = viewModel.starInfo.collectAsState().value

    // Login state decides between the action buttons and the invite or onboarding buttons, both
    // here and inside StarInfoComponent.
    val isUserLogIn = viewModel.isUserLogIn.collectAsState().value

    // The Box lets the bottom buttons align to BottomStart on top of the scrolling Column rather
    // than being part of the scroll content.
    Box(
        modifier = Modifier
            .fillMaxHeight(0.99f)
            .background(jalvelixColors.white),
        contentAlignment = Alignment.TopStart
    ) {
        // Bottom padding is zero and the column scrolls; StarInfoComponent ends with a tall spacer
        // so its last content can be scrolled up from under the overlaid buttons.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(
                    start = JalvelixTheme.dimens.size16,
                    top = JalvelixTheme.dimens.size16,
                    end = JalvelixTheme.dimens.size16,
                    bottom = 0.dp
                )
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Рисует картинку и её название
            StarInfoTopComponent(viewModel, onClickClose)
            // Separates the header row from the image and information block.
            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size32))
            // Рисует всю информацию
            StarInfoComponent(viewModel, onLaunchPublicUserProfile,onClickLaunchOnboardingScreen = onClickLaunchOnboardingScreen)
        }
        // Рисует кнопки под информацией в зависимости от статуса звезды
        Log.d("MyLog", "starInfo = $starInfo")
        // When starInfo is null, no branch below matches, so no bottom buttons are drawn in either
        // case.
        if (isUserLogIn ) {
            // Any type other than "s", "g" or "b" falls through the when and shows no bottom
            // buttons.
            when (starInfo?.type) {
                // Серебряная база
                "s" -> {
                    // Не отвечал на вопрос
                    // Отвечал на вопрос и ждать до завтра
                    // Отвечал на вопрос и может получить очки
                    if (starInfo?.completed == true && starInfo?.canReceiveScores ==  true) {
                        // Checked first, so a completed star that can receive scores always gets
                        // the claim button; if canReceiveScores is false or null, a completed star
                        // drops to the share branch instead.
                        SilverStarGetPointsButtonsComponent(
                            modifier = Modifier.align(Alignment.BottomStart),
                            viewModel = viewModel,
                            points = if (starInfo?.answerStatus == true) starInfo?.cost ?: 0 else starInfo?.costWrong ?: 0
                        ) {
                            // Claiming is delegated to the view model, which is expected to update
                            // starInfo so this branch changes on the next emission.
                            viewModel.getPoints()
                        }
                        // Пользователь ответил на вопрос, но не может получить пока очки
                    } else if (starInfo?.completed == true) {
                        // Same point calculation as the claim branch, but the button opens the
                        // award-info modal instead of claiming.
                        SilverStarShareButtonsComponent(
                            modifier = Modifier.align(Alignment.BottomStart),
                            points = if (starInfo?.answerStatus == true) starInfo?.cost ?: 0 else starInfo?.costWrong ?: 0
                        ) {
                            // Only the modal state is changed here; the modal itself is drawn
                            // elsewhere from that state.
                            viewModel.setModalState(StarsViewModel.ModalScreenState.MODAL_AWARD_INFO)
                        }
                        // Пользователь не ответил на вопрос
                    } else {
                        // A star that is not completed shows the full cost, since no answer exists
                        // yet to select costWrong.
                        SilverStarInfoAskQuestionButtonsComponent(
                            modifier = Modifier.align(Alignment.BottomStart),
                            points = starInfo?.cost ?: 0
                        ) {
                            // Opens the question modal through the view model's modal state rather
                            // than navigating.
                            viewModel.setModalState(StarsViewModel.ModalScreenState.MODAL_SILVER_QUESTION)
                        }
                    }
                }
                // Золотая база
                "g" -> {
                    // Only the four listed selfieStatus strings produce buttons; null or any other
                    // value leaves the bottom empty.
                    when (starInfo?.selfieStatus) {
                        // Селфи находится на проверке
                        "review" -> {
                            // While the selfie is under review the component gets no click action,
                            // only the points to show.
                            GoldStarInfoSelfieOnCheckButtonsComponent(
                                modifier = Modifier.align(Alignment.BottomStart),
                                points = starInfo?.cost ?: 0
                            )
                        }
                        // Селфи не принято
                        "rejected" -> {
                            // A rejected selfie lets the user retry through the same onMakeSelfie
                            // callback as the first attempt.
                            GoldStarInfoSelfieNotAcceptedButtonsComponent(
                                modifier = Modifier.align(Alignment.BottomStart),
                                points = starInfo?.cost ?: 0
                            ) {
                                onMakeSelfie()
                            }
                        }
                        // Селфи ещё не отправлялось
                        "none" -> {
                            GoldStarInfoMakeSelfieButtonsComponent(
                                modifier = Modifier.align(Alignment.BottomStart),
                                points = starInfo?.cost ?: 0
                            ) {
                                onMakeSelfie()
                            }
                        }
                        // Селфи принято
                        "approved" -> {
                            // Only an explicit false shows the result button; a null
                            // canReceiveScores goes to the else branch and offers getPoints.
                            if (starInfo?.canReceiveScores == false) {
                                GoldStarInfoSelfieResultButtonsComponent(
                                    modifier = Modifier.align(Alignment.BottomStart),
                                    points = starInfo?.cost ?: 0
                                ) {
                                    viewModel.setModalState(StarsViewModel.ModalScreenState.MODAL_AWARD_INFO)
                                }
                            } else {
                                // Approved selfie with points still available: the button claims
                                // them through viewModel.getPoints().
                                GoldStarInfoSelfieAcceptedButtonsComponent(
                                    modifier = Modifier.align(Alignment.BottomStart),
                                    points = starInfo?.cost ?: 0
                                ) {
                                    viewModel.getPoints()
                                }
                            }
                        }
                    }
                }
                // Бронзовая база
                "b" -> {
                    // Only a completed "b" star gets a bottom button; an uncompleted one instead
                    // shows the three completion buttons at the end of StarInfoComponent.
                    if (starInfo?.completed == true) {
                        BronzeStarShareButtonsComponent(
                            modifier = Modifier.align(Alignment.BottomStart),
                            points = starInfo?.cost ?: 0
                        ) {
                            viewModel.setModalState(StarsViewModel.ModalScreenState.MODAL_AWARD_INFO)
                        }
                    }
                }
            }
        } else {
            // Logged-out users get an onboarding invite only for "g" and "s"; for "b" the login
            // button is drawn inside StarInfoComponent instead.
            if(starInfo?.type == "g" || starInfo?.type == "s"){
                InviteStarInfoResultButtonsComponent(
                    modifier = Modifier.align(Alignment.BottomStart),
                    onClickLaunchOnboarding = onClickLaunchOnboardingScreen
                )
            }
        }
    }
}

/**
 * Картинка и имя звезды
 */
@Composable
fun StarInfoTopComponent(viewModel: StarsViewModel, onClickClose: () -> Unit) {
    // Extended typography from the theme's composition local supplies the custom text styles used
    // below.
    val typography = LocalExtendedTypography.current
    // Collects starInfo separately from StarInfoScreen; both read the same flow, so they stay in
    // step.
    val starInfo = viewModel.starInfo.collectAsState().value


    // IntrinsicSize.Min makes the row as tall as its tallest child's minimum intrinsic height, so
    // the icon, name and close button share one height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size8)
    ) {

        // The icon resource is chosen from the type string by getStarIconByTypeString, so each
        // type gets its own image.
        Image(
            ImageBitmap.imageResource(getStarIconByTypeString(starInfo?.type)),
            contentDescription = "",
            modifier = Modifier.size(JalvelixTheme.dimens.size32)
        )

        // weight(1f) gives the name all width left after the fixed-size icon and button, keeping
        // the close button at the right edge; a missing name shows as empty text.
        Text(
            text = (starInfo?.name ?: "").uppercase(),
            modifier = Modifier.weight(1f),
            color = jalvelixColors.red,
            style = typography.bastion32,
        )
        // contentPadding of 0 lets the 24-size icon sit centered inside the 40-size square button
        // instead of being squeezed by the default padding.
        Button(
            onClick = onClickClose,
            modifier = Modifier.size(JalvelixTheme.dimens.size40),
            shape = RoundedCornerShape(JalvelixTheme.dimens.size8),
            contentPadding = PaddingValues(0.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = jalvelixColors.lightGray,
                contentColor = jalvelixColors.darkGray
            )
        )
        { Icon(imageVector = ImageVector.vectorResource(id = R.drawable.ic_cross), contentDescription = "--))", tint = jalvelixColors.darkGray, modifier = Modifier.size(JalvelixTheme.dimens.size24)) }
    }
}
/**
 * Основная информация
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun StarInfoComponent(model: StarsViewModel,onLaunchPublicUserProfile: (Int) -> Unit, onClickLaunchOnboardingScreen: () -> Unit) {
    // Context is captured here because the share button's click handler, which is not composable,
    // needs it for shareLink.
    val context = LocalContext.current
    val typography = LocalExtendedTypography.current
    // The avatars and the grid are drawn from friendList, while the section's visibility below
    // depends on starInfo.near.
    val friends = model.friendList.collectAsState().value
    val chipList = model.chipList.collectAsState().value
    val starInfo = model.starInfo.collectAsState().value

    val size = JalvelixTheme.dimens.size48
    val innerPadding = JalvelixTheme.dimens.size16
    val spacing = JalvelixTheme.dimens.size12
    val outerPadding = JalvelixTheme.dimens.size24

    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Avatars overlap by spacing, so each one after the first adds only size minus spacing to the
    // row width.
    val imageSpacing = size - spacing
    // For example, assuming size 48dp, spacing 12dp, outerPadding 24dp, innerPadding 16dp and a
    // 360dp screen: contentWidth is 360 − 24 − 32 = 304dp, the step is 36dp, and 304 / 36 = 8.44,
    // which toInt truncates to 8 avatars.
    val contentWidth = screenWidth - outerPadding - innerPadding * 2

    // Сколько аватаров помещается в строку с учётом их наложения
    val visibleCount = (contentWidth / imageSpacing).toInt()

    val isUserLogIn = model.isUserLogIn.collectAsState().value


    // rememberSaveable keeps the expanded or collapsed choice across configuration changes; false
    // shows the overlapping avatar row and true shows the full grid.
    var isUsersCollapsed by rememberSaveable {
        mutableStateOf(false)
    }

    val maxVisible = JalvelixTheme.dimens.size60

    val maxGroupWidth = maxVisible + JalvelixTheme.dimens.size8
    val maxGroupWidthReal = screenWidth - innerPadding * 2

    // Heading for the users section: one label for type "g" and another for every other type,
    // including null.
    val near = if(starInfo?.type=="g")"Рядом"else "Читают"

        // Uses the small thumbnail, passing an empty URL when thumb is missing; the full-screen
        // callback does nothing.
        FullWidthImageWithAspectRatio(imageUrl = starInfo?.thumb?.sm ?: "", modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(JalvelixTheme.dimens.size10)), onShowFullScreen = {})

    //Spacer is between image and users list
    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
    // The whole users section, heading and toggle included, is skipped when near is null or empty.
    if (starInfo?.near?.isNotEmpty() == true) {
        Row(
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = near,
                modifier = Modifier.weight(1f),
                color = jalvelixColors.black,
                style = typography.bastion28,
            )

            // The collapse button only appears while the grid is shown; in the avatar state,
            // tapping the avatars or the chip opens the grid.
            if (isUsersCollapsed) {
                Box(
                    modifier = Modifier
                        .border(
                            JalvelixTheme.dimens.size1,
                            color = jalvelixColors.lightGray3,
                            shape = RoundedCornerShape(JalvelixTheme.dimens.size16)
                        )
                        .clickable { isUsersCollapsed = !isUsersCollapsed }
                ) {
                    Text(
                        text = "Свернуть",
                        modifier = Modifier.padding(
                            horizontal = JalvelixTheme.dimens.size16,
                            vertical = JalvelixTheme.dimens.size12
                        ),
                        color = jalvelixColors.darkGray,
                        style = typography.heliosRegular16,
                    )
                }
            }

        }
        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))

        // The avatar row has a fixed height of size, so it cannot grow when avatars are added.
        if (!isUsersCollapsed) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(size)
                    .clickable { isUsersCollapsed = !isUsersCollapsed }
            ) {
                // take never exceeds the list, so fewer friends than visibleCount simply draws
                // fewer avatars.
                val visibleFriends = friends.take(visibleCount)
                // Each avatar is offset by (size − spacing) × index inside the Box, so with a 36dp
                // step they sit at 0, 36, 72 and so on, each overlapping the previous one.
                visibleFriends.forEachIndexed { index, item ->
                    val modifier = Modifier.size(size)
                        .offset(x = (size - spacing) * index)
                        .clip(CircleShape)

                    // An empty small-photo URL shows the placeholder vector instead of trying to
                    // load an image.
                    if (!item.photo.sm.isEmpty()) {
                        ImageWithPreloader(
                            imageUrl = item.photo.sm, modifier = modifier
                        )
                    } else  {
                        Image(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_user_placeholder),
                            contentDescription = "",
                            modifier = modifier
                        )
                    }
                }
                // Показываем "+N" если нужно
                if (friends.size > visibleCount) {
                    // The chip shows how many friends did not fit: with 11 friends and
                    // visibleCount 8 it reads +3; tapping it opens the grid just like tapping the
                    // avatars.
                    Chip(
                        onClick = { isUsersCollapsed = !isUsersCollapsed },
                        modifier = Modifier
                            .height(maxVisible)
                            .align(Alignment.CenterEnd),
                        border = BorderStroke(JalvelixTheme.dimens.size1, jalvelixColors.lightGray3),
                        colors = ChipDefaults.chipColors(
                            backgroundColor = jalvelixColors.white,
                            contentColor = jalvelixColors.red
                        )
                    ) {
                        Text(
                            text = "+${friends.size - visibleCount}",
                            style = typography.heliosRegular16
                        )
                    }
                }
            }
        } else {
            // The expanded view is a horizontally scrolling grid with exactly three fixed rows
            // inside a fixed height, so extra friends add columns rather than rows.
            LazyHorizontalGrid(
                rows = GridCells.Fixed(3),
                modifier = Modifier.height(JalvelixTheme.dimens.size162),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // Every friend is listed here, not just the visible ones, and each item receives
                // the profile callback so tapping can open that user.
                items(friends.size) { index ->
                    StarUserItem(friends[index], onLaunchPublicUserProfile)

                }
            }
        }
    }


    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
    // Chips scroll sideways, so a long chipList does not wrap or get clipped.
    Row(
        modifier = Modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size8),
        verticalAlignment = Alignment.Top
    ) {
        ChipGroup(
            modifier = Modifier,
            list = chipList
        )
    }
    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
    Row(
        horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size8),
        verticalAlignment = Alignment.Top
    ) {
        Log.d("MyLog", "isUserLogIn = $isUserLogIn star info")
        // The plan button needs three conditions: logged in, type "g" or "s", and plan not yet
        // set.
        if(isUserLogIn){
            if(starInfo?.type == "g" || starInfo?.type == "s"){
                // starInfo is smart-cast to non-null here, because the type comparison above can
                // only be true when starInfo exists.
                if(!starInfo.plan){
                    // Weight 3 against the share button's weight 2 splits the row 3:2; when this
                    // button is hidden, the share button is the only weighted child and takes the
                    // full width.
                    NavigationButtonWithoutHorizontalPaddings(
                        "ПЛАНИРУЮ БЫТЬ ТУТ",
                        modifier = Modifier.weight(3f)
                    ) {
                        model.setPlaneBeHere()
                    }
                }
            }
        }
        // Builds a message with the star's name and id, opens the system share flow through
        // shareLink, and then tells the view model via shareStar.
        NavigationButtonWithoutHorizontalPaddings("ПОДЕЛИТЬСЯ", modifier = Modifier.weight(2f)) {
            val text =
                "Я нашел ${starInfo?.name} в квесте «Вечные Звёзды» https://quest.example/stars/?target=star&id=${starInfo?.id}"
            shareLink(context = context, url = text)
            model.shareStar()
        }
    }
    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                JalvelixTheme.dimens.size1,
                color = jalvelixColors.lightGray3,
                shape = RoundedCornerShape(JalvelixTheme.dimens.size8)
            )
            .padding(JalvelixTheme.dimens.size16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = starInfo?.name ?: "",
            color = jalvelixColors.darkGray,
            lineHeight = JalvelixTheme.dimens.fontSize24,
            style = typography.bastion24
        )
        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
        // The description is rendered as HTML by HtmlBlock; a missing description passes an empty
        // string.
        HtmlBlock(htmlText = starInfo?.description ?: "", typography = typography)
    }
    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Parameters are laid out only when the list exists; an empty list still yields an empty
        // AdaptiveColumn.
        starInfo?.parameters?.let {
            AdaptiveColumn(it)
        }

    }
    // The completion buttons live in the scrolling content, unlike the bottom buttons in
    // StarInfoScreen.
    if(isUserLogIn){
        if (starInfo?.type == "b" ) {
            // Only an explicit false shows the buttons; null or true completed shows nothing here.
            if(starInfo.completed == false){
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
                // All three answers call the same completeBronzeStar, so the choice itself is not
                // passed to the view model.
                NavigationButtonWithoutHorizontalPaddings("ВСЕ ЗНАЛ") {
                    model.completeBronzeStar()
                }
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))
                NavigationButtonWithoutHorizontalPaddings("ОТКРЫЛ НОВОЕ") {
                    model.completeBronzeStar()
                }
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))
                NavigationButtonWithoutHorizontalPaddings("ИНТЕРЕСНО, НЕ ЗНАЛ") {
                    model.completeBronzeStar()
                }
            }
        }

    } else {
        if (starInfo?.type == "b" ) {
            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
            // Logged-out users viewing a "b" star get a login button that launches onboarding; "g"
            // and "s" get the invite component in StarInfoScreen instead.
            NavigationButtonWithoutHorizontalPaddings("ВОЙТИ", onLaunchCallback = onClickLaunchOnboardingScreen)
        }
    }
    // Extra bottom space so the last content can scroll clear of the buttons overlaid at the
    // bottom of StarInfoScreen.
    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size80))
}

/**
 * Lays out parameters in rows of two equal-width cells, with a final full-width cell when the
 * count is odd.
 */
@Composable
fun AdaptiveColumn(items: List<StarParameter>) {
    Column(
        verticalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size8),
        horizontalAlignment = Alignment.Start
    ) {
        // A manual index walks the list; each even index handles itself and, if present, the next
        // item, so odd indices are skipped as already drawn.
        var i = 0
        while (i < items.size) {
            // For example, with 5 items, indices 0 and 2 each draw a pair (0,1) and (2,3), index 4
            // has no neighbour and goes full width, and indices 1 and 3 draw nothing.
            if (i % 2 == 0 && i + 1 < items.size) {
                // Пара параметров в строке
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size8),
                    verticalAlignment = Alignment.Top
                )
                {
                    // weight(1f) on both cells splits the row width equally, minus the 8-size gap
                    // between them.
                    AdaptiveColumnItem(
                        text = items[i].text,
                        title = items[i].title,
                        modifier = Modifier.weight(1f)
                    )
                    AdaptiveColumnItem(
                        text = items[i + 1].text,
                        title = items[i + 1].title,
                        modifier = Modifier.weight(1f)
                    )
                }
            } else if (i % 2 == 0) {
                // Один параметр на всю ширину
                AdaptiveColumnItem(
                    text = items[i].text,
                    title = items[i].title,
                    modifier = Modifier.fillMaxWidth()
                )
            }
            // The increment is by one, so odd positions are visited and skipped by the even-index
            // checks.
            i++
        }
    }
}

/**
 * One parameter cell: a bordered box with a fixed height of 120, with text on top and title at the
 * bottom.
 */
@Composable
fun AdaptiveColumnItem(
    text: String,
    title: String,
    modifier: Modifier = Modifier
) {
    val typography = LocalExtendedTypography.current
    // The fixed height keeps cells in the same row, and across rows, the same size whatever their
    // text length.
    Column(
        modifier = modifier
            .height(JalvelixTheme.dimens.size120)
            .border(
                JalvelixTheme.dimens.size1,
                jalvelixColors.lightGray3,
                shape = RoundedCornerShape(JalvelixTheme.dimens.size8)
            )
            .padding(JalvelixTheme.dimens.size16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // weight(1f) lets the text take all space above the title, and longer text is cut to three
        // lines with an ellipsis, so the title stays at the bottom of the cell.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = jalvelixColors.darkGray,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = typography.heliosBold16
        )

        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))
        // The title has no line limit, so a long title takes space from the text above it within
        // the fixed-height cell.
        Text(
            text = title,
            color = jalvelixColors.darkGray,
            style = typography.heliosRegular14
        )
    }
}
