/*
 * Renders the stars rating page body as one vertically scrolling column: a bot button, category
 * tabs, filter chips, an optional pinned row for the current user and the full list of ranked
 * users or friends. Tab and chip taps go to the view model through setRatingCategory and
 * setFilter, and the results come back through the State parameters, whose values are read here so
 * that changes trigger recomposition. The selected category string decides whether friend items or
 * plain user items are drawn, for both the pinned row and the list. Tapping a list row hands its
 * user id to onLaunchPublicUserProfile.
 */
package com.jalvelix.anniversary.ui.screens.rating

import android.util.Log

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

import com.jalvelix.anniversary.domain.models.UserRatingFriendsItemToScreen
import com.jalvelix.anniversary.domain.models.UserRatingItemToScreen
import com.jalvelix.anniversary.ui.components.TopTabCategories
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * The opt-in is needed because the material Chip used for filters is marked
 * ExperimentalMaterialApi.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun StarsRatingPageContent(
    paddingValues: PaddingValues,
    viewModel: StarsRatingViewModel,
    category: List<String>,
    filters: List<Pair<Int, String>>,
    currentFilter: State<Int>,
    typography: ExtendedTypography,
    currentCategory: State<String>,
    userRating: State<UserRatingItemToScreen>,
    userFriendRating: State<UserRatingFriendsItemToScreen>,
    userFriendList: State<List<UserRatingFriendsItemToScreen>>,
    onLaunchPublicUserProfile: (userId: Int) -> Unit,
    userList: State<List<UserRatingItemToScreen>>,
) {
    // Padding comes before background, so the white fill covers only the padded inner area. The
    // verticalScroll makes tabs, chips and list scroll together as one page.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .background(jalvelixColors.white)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BotButton(viewModel)

        // Категории рейтинга
        TopTabCategories(
            tabList = category,
            onTabSelected = { checkedCategory ->
                viewModel.setRatingCategory(checkedCategory)
            }
        )

        // Фильтры рейтинга
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size8),
            modifier = Modifier
                .padding(horizontal = JalvelixTheme.dimens.size16)
                .padding(top = JalvelixTheme.dimens.size16)
        ) {
            // Each pair holds a filter id and its label; the id is sent on click and compared with
            // currentFilter to style the chip. For example, with currentFilter 2, only the chip
            // whose first is 2 gets the red border and text, and the others stay gray.
            items(filters) { pair ->
                Chip(
                    onClick = { viewModel.setFilter(pair.first) },
                    border = if (currentFilter.value == pair.first) {
                        BorderStroke(JalvelixTheme.dimens.size1, jalvelixColors.red)
                    } else {
                        BorderStroke(JalvelixTheme.dimens.size1, jalvelixColors.lightGray3)
                    },
                    colors = if (currentFilter.value == pair.first) {
                        // The two positional arguments are the background colour and the content
                        // colour, so a selected chip keeps a white fill and uses red content.
                        ChipDefaults.chipColors(jalvelixColors.white, jalvelixColors.red)
                    } else {
                        ChipDefaults.chipColors(jalvelixColors.white, jalvelixColors.darkGray50)
                    }
                ) {
                    // A single line with ellipsis keeps long labels from wrapping and changing the
                    // chip height.
                    Text(
                        pair.second,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = typography.heliosRegular14,
                        color = if (currentFilter.value == pair.first) {
                            jalvelixColors.red
                        } else {
                            jalvelixColors.darkGray50
                        }
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))

        // This runs on every recomposition of the column, not just when the category changes.
        Log.d("MyLog", "current category = ${currentCategory.value}")

        // The text must exactly match the category string passed to setRatingCategory; any other
        // value falls through to the plain user branch.
        if (currentCategory.value == "ПРИГЛАСИ ДРУЗЕЙ") {
            // In both branches the pinned row depends on userRating's id, and a value of -1 hides
            // it. Its click handler is empty, so the pinned row does not open a profile.
            if (userRating.value.id != -1) {
                StarRatingFriendsItem(
                    modifier = Modifier.padding(horizontal = JalvelixTheme.dimens.size16),
                    user = userFriendRating.value,
                    onClickUser = {}
                )
            }
        } else {
            if (userRating.value.id != -1) {
                // showPlus is true only while the filter with id 0 is selected.
                StarRatingItem(
                    modifier = Modifier.padding(horizontal = JalvelixTheme.dimens.size16),
                    user = userRating.value,
                    showPlus = currentFilter.value == 0,
                    onClickUser = {}
                )
            }
        }

        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))

        Column(
            modifier = Modifier.padding(horizontal = JalvelixTheme.dimens.size16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (currentCategory.value == "ПРИГЛАСИ ДРУЗЕЙ") {
                // forEach composes every row at once without keys, which fits the eagerly
                // measured, scrolled Column around it.
                userFriendList.value.forEach { item ->
                    StarRatingFriendsItem(
                        user = item,
                        showPlus = currentFilter.value == 0,
                        onClickUser = { userId ->
                            onLaunchPublicUserProfile(userId)
                        }
                    )
                }
            } else {
                // Rows appear in list order, and each click passes that row's user id through to
                // the profile launcher.
                userList.value.forEach { item ->
                    StarRatingItem(
                        user = item,
                        showPlus = currentFilter.value == 0,
                        onClickUser = { userId ->
                            onLaunchPublicUserProfile(userId)
                        }
                    )
                }
            }
        }
    }
}
